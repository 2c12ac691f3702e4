/*
 * Turns an order status into display strings for its price, its order type and its order number,
 * and returns null for a null status. The price and type methods switch on the order type and take
 * labels from the ORDER_STATUS bundle, keyed by the OrderType constant. Unlisted types throw
 * UnsupportedOperationException. The complex-order variant builds on the plain order-number
 * result, so it inherits that method's null rules.
 */
package com.cylania.text;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.StringUtil;

public final class OrderStatusFormatter {

    private OrderStatusFormatter() {
    }

    public static String formatPrice(OrderStatus orderStatus) {
        if (null == orderStatus) {
            return null;
        }
        OrderType orderType = orderStatus.getOrderType();
        // Order types not listed here, including both trailing-stop types, reach the default
        // branch and throw.
        switch (orderType) {
            case LIMIT:
            case NET_CREDIT:
            case NET_DEBIT:
                // Limit-priced kinds show only the limit price, formatted by the rules of the
                // order's own security.
                return QuotePriceFormatter.format(orderStatus.getLimitPrice(), orderStatus.getSecurity());
            case MARKET:
            case NOTIONAL_MARKET:
            case EXERCISE:
                // These kinds carry no price of their own, so the bundle label for the type is
                // shown in its place.
                return TextBundle.ORDER_STATUS.getNestedText(orderType);

            case STOP_MARKET:
                return "STP " + QuotePriceFormatter.format(orderStatus.getStopTriggerPrice(),
                        orderStatus.getSecurity())
                        + " MKT";
            // The result reads "STP <trigger> LMT <limit>". The trigger is formatted against the
            // underlying security and the limit against the order's security.
            case STOP_LIMIT:
                return "STP " + QuotePriceFormatter.format(orderStatus.getStopTriggerPrice(),
                        orderStatus.getUnderlyingSecurity())
                        + " LMT "
                        + QuotePriceFormatter.format(orderStatus.getLimitPrice(),
                        orderStatus.getSecurity());

            default:
                throw new UnsupportedOperationException("Unsupported: " + orderType);
        }
    }

    public static String formatOrderType(OrderStatus orderStatus) {
        if (null == orderStatus) {
            return null;
        }
        OrderType orderType = orderStatus.getOrderType();
        if (null == orderType) {
            return null;
        }
        switch (orderType) {
            case LIMIT:
            case NET_CREDIT:
            case NET_DEBIT:
                // Net credit and net debit orders are labelled with the LIMIT text, not their own.
                return TextBundle.ORDER_STATUS.getNestedText(OrderType.LIMIT);
            case MARKET:
            case NOTIONAL_MARKET:
            case EXERCISE:
            case STOP_MARKET:
            case STOP_LIMIT:
            case TRAIL_STOP_LIMIT:
            case TRAIL_STOP_PERCENT:
                // Unlike formatPrice, both trailing-stop types are accepted here and get their own
                // label.
                return TextBundle.ORDER_STATUS.getNestedText(orderType);

            default:
                throw new UnsupportedOperationException("Unsupported: " + orderType);
        }
    }

    public static String formatOrderNumber(OrderStatus orderStatus) {
        if (null == orderStatus) {
            return null;
        }
        String orderNumber = orderStatus.getOrderNumber();
        // An absent or empty order number gives null rather than a bare "#".
        if (!StringUtil.isPresent(orderNumber)) {
            return null;
        }
        return "#" + orderNumber;
    }

    /**
     * The order number with, for an order that is part of a complex order (OCO, OTOCO, ...), the
     * complex order's number: "#1234 (#77)". Null when the order number is absent.
     */
    public static String formatOrderNumberWithComplex(OrderStatus orderStatus) {
        // A null status or a missing number returns here, before the status is read again, so the
        // later getComplexOrderId call never sees a null status.
        String orderNumber = formatOrderNumber(orderStatus);
        if (null == orderNumber) {
            return null;
        }
        String complexOrderId = orderStatus.getComplexOrderId();
        // Without a complex order id, the plain "#<number>" form is returned unchanged.
        if (!StringUtil.isPresent(complexOrderId)) {
            return orderNumber;
        }
        return orderNumber + " (#" + complexOrderId + ")";
    }
}
