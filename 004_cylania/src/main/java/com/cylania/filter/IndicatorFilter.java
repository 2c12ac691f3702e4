/*
 * Filters underlying position entries on up to three indicators: each set flag requires the
 * matching property, and a cleared flag imposes nothing. The all-false default passes everything,
 * while notable plus options requires both. setIndicators notifies once for all three flags; reset
 * does not notify.
 */
package com.cylania.filter;

import com.cylania.trade.model.UnderlyingPositionEntries;

@SuppressWarnings("UnusedDeclaration")
public class IndicatorFilter extends Filter<UnderlyingPositionEntries> {

    private boolean notable;
    private boolean options;
    private boolean inTheMoney;

    public IndicatorFilter() { reset(); }

    public void setIndicators(boolean notable, boolean options, boolean inTheMoney) {
        this.notable = notable;
        this.options = options;
        this.inTheMoney = inTheMoney;
        triggerChanged();
    }

    @Override
    public boolean isAcceptable(UnderlyingPositionEntries item) {
        return  (!this.notable || this.notable && item.isNotable()) &&
                (!this.options || this.options && item.hasOptions()) &&
                (!this.inTheMoney || this.inTheMoney && item.isInTheMoney());
    }

    @Override
    public void reset() {
        notable = false;
        options = false;
        inTheMoney = false;
    }
}
