/*
 * Two ways to price a single leg, each with a readable label.
 */
package com.cylania.trade.model;

public enum SingleLegPriceMode {
    NAT("natural price"),
    MID("mid price");

    private final String value;

    SingleLegPriceMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
