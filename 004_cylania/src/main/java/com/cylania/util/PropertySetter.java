/*
 * Writes a FieldType value into one field of a TargetType object.
 */
package com.cylania.util;

public interface PropertySetter<TargetType, FieldType> {
    public void set(TargetType target, FieldType value);
}
