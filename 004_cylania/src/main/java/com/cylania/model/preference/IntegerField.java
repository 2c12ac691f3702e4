/*
 * Integer-valued preference field that passes its parent, key and default unchanged to BaseField.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;

public class IntegerField extends BaseField<Integer> {

    public IntegerField(NestedField parentField, Key property, Integer defaultValue) {
        super(parentField, property, defaultValue);
    }
}
