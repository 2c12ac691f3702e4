/*
 * A String preference field whose present-value check is overridden to use StringUtil.isPresent.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;
import com.cylania.util.StringUtil;

public class StringField extends BaseField<String> {

    public StringField(NestedField parentField, Key property, String def) {
        super(parentField, property, def);
    }

    @Override
    public boolean isValuePresent(String value) {
        return StringUtil.isPresent(value);
    }

}
