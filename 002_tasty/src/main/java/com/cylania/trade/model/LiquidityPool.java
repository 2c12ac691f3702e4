/*
 * Observable record of one liquidity pool allocation. Each setter prepares a change event with
 * willTrigger from the old and new value, stores the new value, and then fires the event, so
 * listeners already see the new value. The remaining amount and the filled fraction are computed
 * on every call and fire no events of their own. Equality depends only on the order id.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

import com.cylania.util.Percent;

import java.util.Date;
import java.util.Objects;

/**
 * A working allocation of money to a liquidity pool: how much was allocated, how much of it
 * takers have filled, and how much at most fills per round. Identity is the order id.
 */
public class LiquidityPool extends BouleObject {

    /**
     * There is one constant for each setter-backed value. Derived values have no constant and
     * change only through their inputs.
     */
    public enum Property implements Key {
        allocationAmount,
        allocatedToTakers,
        maxFillPerRound,
        placedAt,
        expiresAt
    }

    /**
     * This is final and is the only input to equals and hashCode. Two pools with the same id are
     * equal whatever their amounts, and two null ids also count as equal.
     */
    private final String orderId;
    private final LiquidityPoolSecurity security;
    private double allocationAmount;
    private double allocatedToTakers;
    private double maxFillPerRound;
    private Date placedAt;
    private Date expiresAt;

    public LiquidityPool(String orderId, LiquidityPoolSecurity security) {
        this.orderId = orderId;
        this.security = security;
    }

    public String getOrderId() {
        return orderId;
    }

    public LiquidityPoolSecurity getSecurity() {
        return security;
    }

    /**
     * What the pool trades (futures or futures options).
     */
    public AssetType getAssetType() {
        return security.getPoolAssetType();
    }

    public double getAllocationAmount() {
        return allocationAmount;
    }

    public void setAllocationAmount(double allocationAmount) {
        // The event is prepared before the assignment so it receives the old value. trigger runs
        // afterwards, so a listener that reads the getter sees the new amount.
        ChangeEvent event = willTrigger(Property.allocationAmount, this.allocationAmount, allocationAmount);
        this.allocationAmount = allocationAmount;
        trigger(event);
    }

    /**
     * The part of the allocation takers have filled.
     */
    public double getAllocatedToTakers() {
        return allocatedToTakers;
    }

    public void setAllocatedToTakers(double allocatedToTakers) {
        ChangeEvent event = willTrigger(Property.allocatedToTakers, this.allocatedToTakers, allocatedToTakers);
        this.allocatedToTakers = allocatedToTakers;
        trigger(event);
    }

    public double getRemainingAllocation() {
        // The result is clamped at zero when takers have filled more than was allocated. For
        // example, 100 allocated and 120 filled gives 0, not -20.
        return Math.max(0, allocationAmount - allocatedToTakers);
    }

    /**
     * Filled part of the allocation as a fraction from 0 to 1; 0 for no allocation.
     */
    public double getPercentAllocatedToTakers() {
        // This is not clamped, so overfilling gives more than 1. For example, 120 of 100 gives 1.2
        // and 25 of 100 gives 0.25. An allocation of zero or less gives 0 without dividing.
        return allocationAmount > 0 ? allocatedToTakers / allocationAmount : 0;
    }

    /**
     * Filled part of the allocation as a percent (see getPercentAllocatedToTakers).
     */
    public Percent getTakerAllocatedPercent() {
        return Percent.fromDecimal(getPercentAllocatedToTakers());
    }

    public double getMaxFillPerRound() {
        return maxFillPerRound;
    }

    public void setMaxFillPerRound(double maxFillPerRound) {
        ChangeEvent event = willTrigger(Property.maxFillPerRound, this.maxFillPerRound, maxFillPerRound);
        this.maxFillPerRound = maxFillPerRound;
        trigger(event);
    }

    public Date getPlacedAt() {
        return placedAt;
    }

    public void setPlacedAt(Date placedAt) {
        ChangeEvent event = willTrigger(Property.placedAt, this.placedAt, placedAt);
        this.placedAt = placedAt;
        trigger(event);
    }

    public Date getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(Date expiresAt) {
        ChangeEvent event = willTrigger(Property.expiresAt, this.expiresAt, expiresAt);
        this.expiresAt = expiresAt;
        trigger(event);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a plain LiquidityPool,
        // even when the order ids match.
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(orderId, ((LiquidityPool) o).orderId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(orderId);
    }
}
