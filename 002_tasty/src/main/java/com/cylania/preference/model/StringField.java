/*
 * Preference field that holds text, read by name through getString. It replaces the inherited
 * presence check with StringUtil.isPresent.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.util.StringUtil;

public class StringField extends BaseField<String> {

    public StringField(NestedField parentField, Key property, String defaultValue) {
        super(parentField, property, defaultValue);
    }

    /**
     * Blank text counts as absent, so it resets the field to its default.
     */
    @Override
    public boolean isValuePresent(String value) {
        return StringUtil.isPresent(value);
    }

    @Override
    protected String deserialize(OptionalSourceHelper source, String name) {
        return source.getString(name);
    }
}
