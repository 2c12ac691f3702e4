/*
 * Order size caps for futures; each constant carries its cap, and UNLIMITED holds 0.
 */
package com.cylania.trade.model;

public enum FutureOrderMaxQuantity {
    UNLIMITED(0),
    TEN(10),
    TWENTY(20),
    FIFTY(50),
    HUNDRED(100);

    private final int value;

    FutureOrderMaxQuantity(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
