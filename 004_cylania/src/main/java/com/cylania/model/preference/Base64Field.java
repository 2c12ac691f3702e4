/*
 * A byte-array field that stores values through BaseField unchanged.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;

public class Base64Field extends BaseField<byte[]> {

    public Base64Field(NestedField parentField, Key property, byte[] defaultValue) {
        super(parentField, property, defaultValue);
    }

}
