/*
 * Holds the chain figures the brokerage computes, in mutable fields filled through setters.
 * OrderChain compares an old and a new instance with differ, which reads each value through get
 * keyed by Property. To add a figure, add a field, its accessors, a Property constant and a case
 * in get; without the case, get throws for that constant.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;

import java.util.Date;
import java.util.Objects;

/**
 * The figures the brokerage computes for an order chain. The chain fires a change under each
 * Property key whose value differs when it receives new computed data.
 */
public class ComputedData {

    /**
     * Constant names match field names one to one, and get must have a case for each.
     */
    public enum Property implements Key {
        /**
         * The boolean and long values are boxed by get, so differ compares them by value.
         */
        open,
        duration,
        openedAt,
        closedAt,
        winnerTotalGain,
        winnerRealized,
        totalFees,
        totalCommissions,
        realizedGain,
        realizedGainWithFees,
        totalCost,
        totalCostPerUnit
    }

    private boolean open;
    private long duration;
    private Date openedAt;
    private Date closedAt;
    private boolean winnerTotalGain;
    private boolean winnerRealized;
    /**
     * Cost values start at Cost.ZERO, so they are non-null unless a setter is passed null.
     */
    private Cost totalFees = Cost.ZERO;
    private Cost totalCommissions = Cost.ZERO;
    private Cost realizedGain = Cost.ZERO;
    private Cost realizedGainWithFees = Cost.ZERO;
    private Cost totalCost = Cost.ZERO;
    private Cost totalCostPerUnit = Cost.ZERO;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * Milliseconds from opening to closing; for an open chain the time up to the last update.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Date getOpenedAt() {
        return openedAt;
    }

    public void setOpenedAt(Date openedAt) {
        this.openedAt = openedAt;
    }

    /**
     * Null while the chain is open.
     */
    public Date getClosedAt() {
        return closedAt;
    }

    public void setClosedAt(Date closedAt) {
        this.closedAt = closedAt;
    }

    /**
     * True when the chain gains overall, open legs at their current value included.
     */
    public boolean isWinnerTotalGain() {
        return winnerTotalGain;
    }

    public void setWinnerTotalGain(boolean winnerTotalGain) {
        this.winnerTotalGain = winnerTotalGain;
    }

    /**
     * True when the realized gain of a closed chain is a gain.
     */
    public boolean isWinnerRealized() {
        return winnerRealized;
    }

    public void setWinnerRealized(boolean winnerRealized) {
        this.winnerRealized = winnerRealized;
    }

    public Cost getTotalFees() {
        return totalFees;
    }

    public void setTotalFees(Cost totalFees) {
        this.totalFees = totalFees;
    }

    public Cost getTotalCommissions() {
        return totalCommissions;
    }

    public void setTotalCommissions(Cost totalCommissions) {
        this.totalCommissions = totalCommissions;
    }

    public Cost getRealizedGain() {
        return realizedGain;
    }

    public void setRealizedGain(Cost realizedGain) {
        this.realizedGain = realizedGain;
    }

    public Cost getRealizedGainWithFees() {
        return realizedGainWithFees;
    }

    public void setRealizedGainWithFees(Cost realizedGainWithFees) {
        this.realizedGainWithFees = realizedGainWithFees;
    }

    public Cost getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(Cost totalCost) {
        this.totalCost = totalCost;
    }

    public Cost getTotalCostPerUnit() {
        return totalCostPerUnit;
    }

    public void setTotalCostPerUnit(Cost totalCostPerUnit) {
        this.totalCostPerUnit = totalCostPerUnit;
    }

    /**
     * The value of the given property, for comparing two computed data.
     */
    Object get(Property property) {
        // Dates compare by equals, that is by their instant, so equal times in different Date
        // objects count as unchanged.
        switch (property) {
            case open: return open;
            case duration: return duration;
            case openedAt: return openedAt;
            case closedAt: return closedAt;
            case winnerTotalGain: return winnerTotalGain;
            case winnerRealized: return winnerRealized;
            case totalFees: return totalFees;
            case totalCommissions: return totalCommissions;
            case realizedGain: return realizedGain;
            case realizedGainWithFees: return realizedGainWithFees;
            case totalCost: return totalCost;
            case totalCostPerUnit: return totalCostPerUnit;
            // Reached only by a Property constant that has no case above.
            default: throw new IllegalArgumentException(String.valueOf(property));
        }
    }

    /**
     * Decides whether OrderChain fires a change for one property.
     */
    static boolean differ(ComputedData a, ComputedData b, Property property) {
        // When one side is null the two differ unless both are null; e.g. the first data after
        // null differs in all twelve properties.
        if (null == a || null == b) {
            return a != b;
        }
        // Otherwise the two values are compared with null-safe equality.
        return !Objects.equals(a.get(property), b.get(property));
    }
}
