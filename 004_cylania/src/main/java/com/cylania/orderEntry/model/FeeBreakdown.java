/*
 * Immutable named fee entry: the Cost charged and a text that describes it, used as one item of
 * FeeCalculation's regulatory fee breakdown.
 */
package com.cylania.orderEntry.model;

import com.cylania.trade.model.Cost;

/**
 * One fee of an order, by name, with a text explaining it.
 */
public class FeeBreakdown {
    private final String name;
    private final Cost fee;
    private final String displayText;

    public FeeBreakdown(String name, Cost fee, String displayText) {
        this.name = name;
        this.fee = fee;
        this.displayText = displayText;
    }

    public String getName() {
        return name;
    }

    public Cost getFee() {
        return fee;
    }

    public String getDisplayText() {
        return displayText;
    }
}
