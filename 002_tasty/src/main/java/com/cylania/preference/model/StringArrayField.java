/*
 * Preference field that holds a String array, written as a List and read by name through
 * getStringArray. Arrays are compared by content.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.mapping.OptionalSourceHelper;

import java.util.Arrays;
import java.util.List;

/**
 * An array of texts, empty by default.
 */
public class StringArrayField extends BaseField<String[]> {

    /**
     * This single zero-length array is the default for every instance. It has no elements that
     * could be changed.
     */
    public static final String[] EMPTY_ARRAY = new String[0];

    public StringArrayField(NestedField parentField, Key property) {
        super(parentField, property, EMPTY_ARRAY);
    }

    @Override
    public boolean isEqual(String[] x, String[] y) {
        return Arrays.equals(x, y);
    }

    @Override
    protected Object serialize(String[] value) {
        // List.of copies the elements and throws NullPointerException on a null element. For
        // example, {"a", null} cannot be written.
        return null == value ? null : List.of(value);
    }

    @Override
    protected String[] deserialize(OptionalSourceHelper source, String name) {
        return source.getStringArray(name);
    }
}
