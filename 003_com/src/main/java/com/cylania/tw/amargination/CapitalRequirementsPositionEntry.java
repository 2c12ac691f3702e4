/*
 * Holds one position of the capital requirements report as a fixed security, quantity and position
 * type, set in the constructor and read through getters.
 */
package com.cylania.tw.amargination;

import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;

/**
 * One position as the capital requirements report lists it under its underlying.
 */
public class CapitalRequirementsPositionEntry {

    private final Security security;
    /**
     * Held as a double, so fractional quantities are allowed; the position type is kept separately
     * from it.
     */
    private final double quantity;
    private final PositionType positionType;

    public CapitalRequirementsPositionEntry(Security security, double quantity, PositionType positionType) {
        this.security = security;
        this.quantity = quantity;
        this.positionType = positionType;
    }

    public Security getSecurity() {
        return security;
    }

    public double getQuantity() {
        return quantity;
    }

    public PositionType getPositionType() {
        return positionType;
    }
}
