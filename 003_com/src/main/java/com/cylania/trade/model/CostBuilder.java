/*
 * Accumulates a running Cost through chained adjust calls, each one combining the total so far
 * with the next cost through Cost.nullSafeAdjust; toCost returns the current total.
 */
package com.cylania.trade.model;

/**
 * Sums costs: starts empty (or at a given cost) and adjusts by each cost added; nulls are skipped.
 * toCost is null while nothing was added.
 */
public class CostBuilder {

    private Cost cost;

    public CostBuilder() {
        this(null);
    }

    public CostBuilder(Cost initial) {
        this.cost = initial;
    }

    public CostBuilder adjust(Cost adjustment) {
        cost = Cost.nullSafeAdjust(cost, adjustment);
        return this;
    }

    /**
     * Wraps the value and effect in a new Cost, then adds it like any other adjustment.
     */
    public CostBuilder adjust(double value, CostEffect effect) {
        return adjust(new Cost(value, effect));
    }

    public Cost toCost() {
        return cost;
    }
}
