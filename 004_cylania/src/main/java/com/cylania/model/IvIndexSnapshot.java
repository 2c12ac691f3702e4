/*
 * Mutable holder pairing an underlying symbol with its volatility index at one snapshot time. It
 * has no constructor logic or checks; every field stays null until its setter is called.
 */
package com.cylania.model;

import com.cylania.util.Percent;

import java.util.Date;

public class IvIndexSnapshot {
    private Date snapshotAt;
    private Percent volatilityIndex;
    private String underlyingSymbol;

    public Date getSnapshotAt() {
        return snapshotAt;
    }

    public void setSnapshotAt(Date snapshotAt) {
        this.snapshotAt = snapshotAt;
    }

    public Percent getVolatilityIndex() {
        return volatilityIndex;
    }

    public void setVolatilityIndex(Percent volatilityIndex) {
        this.volatilityIndex = volatilityIndex;
    }

    public String getUnderlyingSymbol() {
        return underlyingSymbol;
    }

    public void setUnderlyingSymbol(String underlyingSymbol) {
        this.underlyingSymbol = underlyingSymbol;
    }
}
