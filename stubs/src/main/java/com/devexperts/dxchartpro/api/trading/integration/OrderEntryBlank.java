// Stand-in for the dxChart library: an order the user started on a chart (side, type and price) for the host to open in its order entry.
package com.devexperts.dxchartpro.api.trading.integration;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrderType;
import com.devexperts.dxchartpro.api.trading.dataModel.OrderSide;

public class OrderEntryBlank {
    private final OrderSide orderSide;
    private final ChartOrderType orderType;
    private final double price;

    public OrderEntryBlank(OrderSide orderSide, ChartOrderType orderType, double price) {
        this.orderSide = orderSide;
        this.orderType = orderType;
        this.price = price;
    }

    public OrderSide getOrderSide() {
        return orderSide;
    }

    public ChartOrderType getOrderType() {
        return orderType;
    }

    public double getPrice() {
        return price;
    }
}
