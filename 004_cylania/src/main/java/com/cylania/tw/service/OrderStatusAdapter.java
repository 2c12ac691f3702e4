/*
 * Adapter whose id for an order status is its order number, shared through the stateless INSTANCE.
 */
package com.cylania.tw.service;

import com.cylania.trade.model.OrderStatus;
import com.cylania.tw.dao.TwDaoAdapter;

public class OrderStatusAdapter implements TwDaoAdapter<OrderStatus> {
    public static final OrderStatusAdapter INSTANCE = new OrderStatusAdapter();

    @Override
    public String extractId(OrderStatus target) {
        return target.getOrderNumber();
    }
}
