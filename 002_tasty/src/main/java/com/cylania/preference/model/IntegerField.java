/*
 * Preference field that holds an Integer, read by name through getInteger. Only reading is
 * overridden, so writing and comparing are inherited.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.mapping.OptionalSourceHelper;

public class IntegerField extends BaseField<Integer> {

    public IntegerField(NestedField parentField, Key property, Integer defaultValue) {
        super(parentField, property, defaultValue);
    }

    @Override
    protected Integer deserialize(OptionalSourceHelper source, String name) {
        return source.getInteger(name);
    }
}
