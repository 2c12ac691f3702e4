/*
 * Represents one table row for one leg of an order. Leg index 0 is the header row, the only row
 * that exposes the order to order-level cells, and legCount lets the view tell which leg is last.
 */
package com.cylania.desktop.orderstatus.model;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;

public class OrderStatusRow {

    private final OrderStatus orderStatus;
    private final OrderStatusLeg orderStatusLeg;

    private final int legIndex;
    private final int legCount;

    public OrderStatusRow(OrderStatus orderStatus, OrderStatusLeg orderStatusLeg, int legIndex) {
        // Without the order's leg count, the row is the last one known.
        this(orderStatus, orderStatusLeg, legIndex, legIndex + 1);
    }

    /**
     * legCount is the total number of legs, and legIndex is expected to run from 0 to legCount -
     * 1.
     */
    public OrderStatusRow(OrderStatus orderStatus, OrderStatusLeg orderStatusLeg, int legIndex, int legCount) {
        this.orderStatus = orderStatus;
        this.orderStatusLeg = orderStatusLeg;
        this.legIndex = legIndex;
        this.legCount = legCount;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public OrderStatusLeg getOrderStatusLeg() {
        return orderStatusLeg;
    }

    /**
     * Returning null on non-header legs is what leaves order-level columns blank below the first
     * leg.
     */
    public OrderStatus getStatusForCell() {
        if(isHeader()) {
            return orderStatus;
        }

        return null;
    }

    public boolean isHeader() {
        return 0 == legIndex;
    }

    public boolean isLastLeg() {
        // For example, legIndex 2 with legCount 3 is the last leg. Rows built with the
        // three-argument constructor always answer true.
        return legIndex == legCount - 1;
    }

    public int getLegIndex() {
        return legIndex;
    }
}
