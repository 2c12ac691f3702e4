/*
 * Preference field that holds an Integer array, written as a List and read by name through
 * getIntegerArray. Arrays are compared by content.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.mapping.OptionalSourceHelper;

import java.util.Arrays;
import java.util.List;

/**
 * An array of whole numbers (ids), empty by default.
 */
public class IntegerArrayField extends BaseField<Integer[]> {

    /**
     * This single zero-length array is the default for every instance. It has no elements that
     * could be changed.
     */
    public static final Integer[] EMPTY_ARRAY = new Integer[0];

    public IntegerArrayField(NestedField parentField, Key property) {
        super(parentField, property, EMPTY_ARRAY);
    }

    @Override
    public boolean isEqual(Integer[] x, Integer[] y) {
        return Arrays.equals(x, y);
    }

    @Override
    protected Object serialize(Integer[] value) {
        // List.of copies the elements into an unmodifiable list and throws NullPointerException if
        // any element is null. For example, {1, null} cannot be written.
        return null == value ? null : List.of(value);
    }

    @Override
    protected Integer[] deserialize(OptionalSourceHelper source, String name) {
        return source.getIntegerArray(name);
    }
}
