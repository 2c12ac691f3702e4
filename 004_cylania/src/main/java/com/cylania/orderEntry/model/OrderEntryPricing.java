/*
 * Holds an order's mid, natural, opposite and total costs together with a cost per leg security.
 * INCALCULABLE is a shared all-zero instance, and toMidText recognises it by identity.
 */
package com.cylania.orderEntry.model;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.util.Tuple;

import java.util.Collections;
import java.util.List;

public class OrderEntryPricing {

    /**
     * Only this exact instance counts as incalculable, so a separately built all-zero pricing
     * still gets the plain "mid" label.
     */
    public static final OrderEntryPricing INCALCULABLE = new OrderEntryPricing(
            Cost.ZERO, Cost.ZERO, Cost.ZERO, Cost.ZERO, Collections.<Tuple<Security, Cost>>emptyList());

    private final Cost midCost;
    private final Cost naturalCost;
    private final Cost oppositeCost;
    private final Cost totalCost;

    private final List<Tuple<Security, Cost>> legCosts;

    public OrderEntryPricing(Cost midCost, Cost naturalCost, Cost oppositeCost, Cost totalCost, List<Tuple<Security, Cost>> legCosts) {

        this.midCost = midCost;
        this.naturalCost = naturalCost;
        this.oppositeCost = oppositeCost;
        this.totalCost = totalCost;
        // The leg cost list is kept as given, so a caller that changes it later changes this
        // pricing too.
        this.legCosts = legCosts;
    }

    public Cost getMidCost() {
        return midCost;
    }

    public Cost getNaturalCost() {
        return naturalCost;
    }

    public Cost getOppositeCost() {
        return oppositeCost;
    }

    public Cost getTotalCost() {
        return totalCost;
    }

    public List<Tuple<Security, Cost>> getLegCosts() {
        return legCosts;
    }

    /**
     * The label of the mid price: "mid", or "mid n/a" when there is no pricing or no mid.
     */
    public static String toMidText(OrderEntryPricing pricing) {
        // The checks run in this order: null pricing, then the shared INCALCULABLE instance, then
        // a missing mid cost. Any one of them gives the n/a label.
        if (null == pricing || INCALCULABLE == pricing || null == pricing.getMidCost()) {
            return "mid n/a";
        }
        return "mid";
    }

    @Override
    public String toString() {
        return String.format("Total: %s, Mid: %s, Natural: %s, Opposite: %s", totalCost, midCost, naturalCost, oppositeCost);
    }
}
