/*
 * Contract for filling a target object from a source object.
 */
package com.cylania.util;

public interface RequestStateParser<TargetType, SourceType> {
    void parse(TargetType target, SourceType source);
}
