/*
 * Preference field that holds a Security. DXSymbolUtil turns it into symbol text when it is
 * written and back into a Security when it is read.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.trade.model.Security;

/**
 * Holds a security, stored as its streamer symbol (e.g. "SPY", ".SPY240119C470").
 */
public class SecurityField extends BaseField<Security> {

    public SecurityField(NestedField parentField, Key property, Security defaultValue) {
        super(parentField, property, defaultValue);
    }

    @Override
    protected Object serialize(Security value) {
        return null == value ? null : DXSymbolUtil.toSymbol(value);
    }

    @Override
    protected Security deserialize(OptionalSourceHelper source, String name) {
        String symbol = source.getString(name);
        // A missing symbol and an empty symbol both give null, so DXSymbolUtil.toSecurity only
        // receives non-empty text.
        return null == symbol || symbol.isEmpty() ? null : DXSymbolUtil.toSecurity(symbol);
    }
}
