/*
 * Reads one field of type FieldType from a TargetType object.
 */
package com.cylania.util;

public interface PropertyGetter<TargetType, FieldType> {
    public FieldType get(TargetType target);
}
