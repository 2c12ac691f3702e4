package com.cylania.desktop.orderstatus.model;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;

/**
 * One table row: the header row (leg index 0) stands for the whole order, other rows for single
 * legs.
 */
public class OrderStatusRow {

    private final OrderStatus orderStatus;
    private final OrderStatusLeg orderStatusLeg;

    private final int legIndex;

    public OrderStatusRow(OrderStatus orderStatus, OrderStatusLeg orderStatusLeg, int legIndex) {
        this.orderStatus = orderStatus;
        this.orderStatusLeg = orderStatusLeg;
        this.legIndex = legIndex;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public OrderStatusLeg getOrderStatusLeg() {
        return orderStatusLeg;
    }

    /**
     * Only the header row exposes the order, so order-level columns fill once per order and stay
     * empty on leg rows.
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

    public int getLegIndex() {
        return legIndex;
    }
}
