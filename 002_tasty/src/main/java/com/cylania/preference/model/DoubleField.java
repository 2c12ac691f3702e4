/*
 * Preference field that holds a Double, read by name through getDouble. Only reading is
 * overridden, so writing and comparing are inherited.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.mapping.OptionalSourceHelper;

public class DoubleField extends BaseField<Double> {

    public DoubleField(NestedField parentField, Key property, Double defaultValue) {
        super(parentField, property, defaultValue);
    }

    @Override
    protected Double deserialize(OptionalSourceHelper source, String name) {
        return source.getDouble(name);
    }
}
