/*
 * Orders orders by price, where an order's price is its limit price or, when that is not real, its
 * stop trigger price. Orders with no usable price sort after priced ones.
 */
package com.cylania.trade.model;

import com.cylania.util.NumberUtil;

import java.util.Comparator;

/**
 * Comparators of orders.
 */
public final class OrderComparators {

    private OrderComparators() {
    }

    /**
     * The price of an order: its limit price, or for a stop market order its stop trigger.
     */
    public static double priceOf(Order order) {
        double limit = order.getLimitPrice();
        // Falls back to the stop trigger whenever NumberUtil.isReal rejects the limit, so a stop
        // market order is ranked by its trigger.
        return NumberUtil.isReal(limit) ? limit : order.getStopTriggerPrice();
    }

    /**
     * Highest price first; orders with no price last.
     */
    public static final Comparator<Order> PRICE_DESC = (o1, o2) -> {
        double p1 = priceOf(o1);
        double p2 = priceOf(o2);
        boolean real1 = NumberUtil.isReal(p1);
        boolean real2 = NumberUtil.isReal(p2);
        // Exactly one of the two is priced: the priced order comes first.
        if (real1 != real2) {
            return real1 ? -1 : 1;
        }
        // The arguments are swapped to sort descending, so 12.5 sorts before 10. Two unpriced
        // orders compare equal.
        return real1 ? Double.compare(p2, p1) : 0;
    };
}
