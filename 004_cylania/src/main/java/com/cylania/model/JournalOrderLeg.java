/*
 * An order leg that also records its own price, which stays NaN until set.
 */
package com.cylania.model;

import com.cylania.trade.model.OrderEntryLeg;

public class JournalOrderLeg extends OrderEntryLeg {
    private double legPrice = Double.NaN;

    public double getLegPrice() {
        return legPrice;
    }

    public void setLegPrice(double legPrice) {
        this.legPrice = legPrice;
    }
}
