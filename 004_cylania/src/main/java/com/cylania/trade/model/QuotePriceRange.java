/*
 * Immutable price band for an underlying security, paired with an overlay mode and a width fixed
 * at construction.
 */
package com.cylania.trade.model;

import com.cylania.orderEntry.model.PriceRangeOverlayMode;

public class QuotePriceRange {

    private final double low;
    private final double high;
    private final double width;
    private final Security underlyingSecurity;
    private final PriceRangeOverlayMode mode;

    public QuotePriceRange(double low, double high, Security underlyingSecurity, PriceRangeOverlayMode mode) {
        this.low = low;
        this.high = high;
        this.mode = mode;
        // Width is high minus low, computed once; low 95 and high 105 give 10. Inputs are not
        // checked, so low above high gives a negative width.
        this.width = high - low;
        this.underlyingSecurity = underlyingSecurity;
    }

    public double getLow() {
        return low;
    }

    public double getHigh() {
        return high;
    }

    public double getWidth() {
        return width;
    }

    public Security getUnderlyingSecurity() {
        return underlyingSecurity;
    }

    public PriceRangeOverlayMode getMode() {
        return mode;
    }
}
