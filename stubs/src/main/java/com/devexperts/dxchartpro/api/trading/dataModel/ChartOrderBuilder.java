// Stand-in for the dxChart library: builds a chart order.
package com.devexperts.dxchartpro.api.trading.dataModel;

import com.devexperts.dxchartpro.model.ChartInstrumentType;

public class ChartOrderBuilder {
    final int id;
    String symbol;
    Double limitPrice;
    Double stopPrice;
    ChartOrderPriceLink priceLink;
    double quantity;
    boolean modifiable;
    String positionCode = "";
    OrderSide side = OrderSide.BUY;
    ChartInstrumentType instrumentType;

    public ChartOrderBuilder(int id) {
        this.id = id;
    }

    public ChartOrderBuilder setSymbol(String symbol) { this.symbol = symbol; return this; }
    public ChartOrderBuilder setLimitPrice(Double limitPrice) { this.limitPrice = limitPrice; return this; }
    public ChartOrderBuilder setStopPrice(Double stopPrice) { this.stopPrice = stopPrice; return this; }
    public ChartOrderBuilder setPriceLink(ChartOrderPriceLink priceLink) { this.priceLink = priceLink; return this; }
    public ChartOrderBuilder setQuantity(double quantity) { this.quantity = quantity; return this; }
    public ChartOrderBuilder setModifiable(boolean modifiable) { this.modifiable = modifiable; return this; }
    public ChartOrderBuilder setPositionCode(String positionCode) { this.positionCode = positionCode; return this; }
    public ChartOrderBuilder setSide(OrderSide side) { this.side = side; return this; }
    public ChartOrderBuilder setInstrumentType(ChartInstrumentType instrumentType) { this.instrumentType = instrumentType; return this; }

    public ChartOrder build() {
        return new ChartOrder(this);
    }
}
