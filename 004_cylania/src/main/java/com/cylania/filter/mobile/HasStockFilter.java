/*
 * Accepts a group of position entries only if it contains stock; reset does nothing because the
 * filter holds no settings.
 */
package com.cylania.filter.mobile;

import com.cylania.filter.Filter;
import com.cylania.trade.model.UnderlyingPositionEntries;

public class HasStockFilter extends Filter<UnderlyingPositionEntries> {

    @Override
    public boolean isAcceptable(UnderlyingPositionEntries entries) {
        return entries.hasStock();
    }

    @Override
    public void reset() {
        // do nothing
    }
}
