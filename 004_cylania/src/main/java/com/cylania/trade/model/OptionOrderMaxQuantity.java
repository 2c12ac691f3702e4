/*
 * Maximum option order quantities; getValue gives the number, and UNLIMITED carries 0 instead of a
 * cap.
 */
package com.cylania.trade.model;

public enum OptionOrderMaxQuantity {
    UNLIMITED(0),
    TEN(10),
    TWENTY(20),
    FIFTY(50),
    HUNDRED(100);

    private final int value;

    OptionOrderMaxQuantity(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
