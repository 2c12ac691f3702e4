/*
 * Accepts a group of position entries only if it is not empty; the filter is enabled from
 * construction, and reset leaves it unchanged.
 */
package com.cylania.filter;

import com.cylania.trade.model.UnderlyingPositionEntries;

public class NotEmptyEntriesFilter extends Filter<UnderlyingPositionEntries> {

    public NotEmptyEntriesFilter(){
        setEnabled(true);
    }

    @Override
    public boolean isAcceptable(UnderlyingPositionEntries item) {
        return !item.isEmpty();
    }

    @Override
    public void reset() {
        // empty
    }
}
