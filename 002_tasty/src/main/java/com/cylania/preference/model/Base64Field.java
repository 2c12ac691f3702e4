/*
 * Preference field that holds raw bytes, read by name through getBytes and compared by content.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.mapping.OptionalSourceHelper;

import java.util.Arrays;

/**
 * Holds raw bytes, stored as base64 text.
 */
public class Base64Field extends BaseField<byte[]> {

    public Base64Field(NestedField parentField, Key property) {
        this(parentField, property, null);
    }

    public Base64Field(NestedField parentField, Key property, byte[] defaultValue) {
        super(parentField, property, defaultValue);
    }

    @Override
    public boolean isEqual(byte[] x, byte[] y) {
        // Arrays.equals compares element by element and treats two null arrays as equal, while ==
        // would only match the same array instance.
        return Arrays.equals(x, y);
    }

    @Override
    protected byte[] deserialize(OptionalSourceHelper source, String name) {
        return source.getBytes(name);
    }
}
