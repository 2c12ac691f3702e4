/*
 * Preference field that holds a Boolean, read by name through getBoolean. Only reading is
 * overridden, so writing and comparing are inherited.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.mapping.OptionalSourceHelper;

public class BooleanField extends BaseField<Boolean> {

    public BooleanField(NestedField parentField, Key property, Boolean defaultValue) {
        super(parentField, property, defaultValue);
    }

    @Override
    protected Boolean deserialize(OptionalSourceHelper source, String name) {
        return source.getBoolean(name);
    }
}
