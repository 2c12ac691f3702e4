/*
 * A Boolean preference value with the shared BaseField behaviour.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;

public class BooleanField extends BaseField<Boolean> {

    public BooleanField(NestedField parentField, Key property, Boolean defaultValue) {
        super(parentField, property, defaultValue);
    }

}
