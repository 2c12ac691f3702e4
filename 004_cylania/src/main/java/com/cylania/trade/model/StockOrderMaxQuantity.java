/*
 * Preset limits on stock order size, with UNLIMITED stored as 0.
 */
package com.cylania.trade.model;

public enum StockOrderMaxQuantity {
    UNLIMITED(0),
    ONE_THOUSAND(1_000),
    TWO_THOUSAND(2_000),
    FIVE_THOUSAND(5_000),
    TEN_THOUSAND(10_000);

    private final int value;

    StockOrderMaxQuantity(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
