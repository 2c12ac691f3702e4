/*
 * A preference holding one constant of the enum type E.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;

public class EnumField<E extends Enum<E>> extends BaseField<E> {

    public EnumField(NestedField parentField, Key property, E defaultValue) {
        super(parentField, property, defaultValue);
    }

}
