/*
 * Preference field for the IV rank source, stored under Preference.Property.ivRankSource with TOS
 * as its default; its serialize override emits the value's code rather than the enum constant.
 */
package com.cylania.model.preference;

import com.cylania.model.Preference;
import com.cylania.trade.model.stock.IvRankSource;

public class IvRankSourceField extends BaseField<IvRankSource> {

    public IvRankSourceField(NestedField parentField) {
        super(parentField, Preference.Property.ivRankSource, IvRankSource.TOS);
    }

    @Override
    protected Object serialize(IvRankSource value) {
        return value.getCode();
    }
}
