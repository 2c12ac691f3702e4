/*
 * Plain mutable holder for one volatility index reading of an underlying symbol at one moment. The
 * setters store values as given, with no checks, and the Date is kept by reference, so changing
 * that Date object later also changes the snapshot.
 */
package com.cylania.trade.model;

import java.util.Date;

public class IvIndexSnapshot {
    private Date snapshotAt;

    private double volatilityIndex;
    /**
     * Set separately from volatilityIndex; nothing here keeps the two in step.
     */
    private double volatilityIndexPercent;
    private String underlyingSymbol;

    public Date getSnapshotAt() {
        return snapshotAt;
    }

    public void setSnapshotAt(Date snapshotAt) {
        this.snapshotAt = snapshotAt;
    }

    public double getVolatilityIndex() {
        return volatilityIndex;
    }

    public void setVolatilityIndex(double volatilityIndex) {
        this.volatilityIndex = volatilityIndex;
    }

    public double getVolatilityIndexPercent() {
        return volatilityIndexPercent;
    }

    public void setVolatilityIndexPercent(double volatilityIndexPercent) {
        this.volatilityIndexPercent = volatilityIndexPercent;
    }

    public String getUnderlyingSymbol() {
        return underlyingSymbol;
    }

    public void setUnderlyingSymbol(String underlyingSymbol) {
        this.underlyingSymbol = underlyingSymbol;
    }
}
