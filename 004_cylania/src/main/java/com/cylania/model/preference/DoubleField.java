/*
 * A Double preference whose default is a primitive, so it is never null.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;

public class DoubleField extends BaseField<Double> {

    public DoubleField(NestedField parentField, Key property, double defaultValue) {
        super(parentField, property, defaultValue);
    }

}
