/*
 * Formats the price ratio of a pairs order for display. It divides the limit price of the first
 * order by that of the second and rounds the result to two decimals.
 */
package com.cylania.text;

import com.cylania.boule.BouleObject;
import com.cylania.trade.model.ComplexOrder;
import com.cylania.trade.model.Order;

import java.util.List;

public final class ComplexOrderFormatter {

    private ComplexOrderFormatter() {
    }

    /**
     * The price ratio of a pairs order: the first order's limit price over the second's, such as
     * "1.25"; "--" when it cannot be computed.
     */
    public static <O extends BouleObject & Order> String pairsRatioPrice(ComplexOrder<O> complexOrder) {
        final List<O> orders = null == complexOrder ? null : complexOrder.getOrders();
        // Only the first two orders are used; any further orders are ignored.
        if (null == orders || orders.size() < 2) {
            return "--";
        }
        final double first = orders.get(0).getLimitPrice();
        final double second = orders.get(1).getLimitPrice();
        // A zero divisor is caught here, and so is -0.0, since 0 == -0.0 is true. Example: limits
        // 50 and 40 give 1.25, shown as "1.25".
        if (Double.isNaN(first) || Double.isNaN(second) || 0 == second) {
            return "--";
        }
        // String.format uses the default locale, so the decimal separator follows it.
        return String.format("%.2f", first / second);
    }
}
