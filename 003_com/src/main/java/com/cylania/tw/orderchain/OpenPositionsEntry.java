/*
 * Holds one position a chain still holds, as a SecurityEntry that fires changes when its quantity
 * or position type changes. Its cost effect follows only from the position type, and its position
 * effect is always OPEN.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.PositionEffect;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;

/**
 * A position the chain still holds: the security, how many, long or short.
 */
public class OpenPositionsEntry extends SecurityEntry {

    /**
     * Keys under which the setters below fire changes.
     */
    public enum Property implements Key {
        quantity,
        positionType
    }

    private final Security security;
    private double quantity;
    /**
     * Starts as UNKNOWN, so a new entry has no cost effect.
     */
    private PositionType positionType = PositionType.UNKNOWN;

    public OpenPositionsEntry(Security security) {
        this.security = security;
    }

    @Override
    public Security getSecurity() {
        return security;
    }

    @Override
    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        // willTrigger is called before the assignment so it sees the old value; trigger runs after
        // it, so listeners read the new one.
        ChangeEvent event = willTrigger(Property.quantity, this.quantity, quantity);
        this.quantity = quantity;
        trigger(event);
    }

    @Override
    public PositionType getPositionType() {
        return positionType;
    }

    public void setPositionType(PositionType positionType) {
        // The same capture, assign, fire order as setQuantity.
        ChangeEvent event = willTrigger(Property.positionType, this.positionType, positionType);
        this.positionType = positionType;
        trigger(event);
    }

    /**
     * A long position was paid for (debit), a short one was received (credit).
     */
    @Override
    public CostEffect getCostEffect() {
        // A type that is neither long nor short gives NO_COST.
        if (positionType.isLong()) return CostEffect.DEBIT;
        if (positionType.isShort()) return CostEffect.CREDIT;
        return CostEffect.NO_COST;
    }

    @Override
    public boolean isCredit() {
        // Derived from getCostEffect, so it always agrees with it.
        return getCostEffect() == CostEffect.CREDIT;
    }

    @Override
    public boolean isDebit() {
        return getCostEffect() == CostEffect.DEBIT;
    }

    /**
     * Open positions were opened.
     */
    @Override
    public PositionEffect getPositionEffect() {
        // Constant, whatever the quantity or type.
        return PositionEffect.OPEN;
    }
}
