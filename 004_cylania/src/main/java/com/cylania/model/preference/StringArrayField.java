/*
 * A preference field holding a String array. Its default is either the given varargs or, with the
 * two-argument constructor, the shared zero-length EMPTY_ARRAY.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;

public class StringArrayField extends BaseField<String[]> {
    public static final String[] EMPTY_ARRAY = new String[0];

    public StringArrayField(NestedField parentField, Key property, String... def) {
        super(parentField, property, def);
    }

    public StringArrayField(NestedField parentField, Key property) {
        super(parentField, property, EMPTY_ARRAY);
    }
}
