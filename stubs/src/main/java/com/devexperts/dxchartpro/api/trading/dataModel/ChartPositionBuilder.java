// Stand-in for the dxChart library: builds a chart position.
package com.devexperts.dxchartpro.api.trading.dataModel;

import com.devexperts.dxchartpro.model.ChartInstrumentType;

public class ChartPositionBuilder {
    final String positionCode;
    String symbol;
    double price = Double.NaN;
    double quantity;
    OrderSide side = OrderSide.BUY;
    ChartInstrumentType instrumentType;

    public ChartPositionBuilder(String positionCode) {
        this.positionCode = positionCode;
    }

    public ChartPositionBuilder setSymbol(String symbol) { this.symbol = symbol; return this; }
    public ChartPositionBuilder setPrice(double price) { this.price = price; return this; }
    public ChartPositionBuilder setQuantity(double quantity) { this.quantity = quantity; return this; }
    public ChartPositionBuilder setSide(OrderSide side) { this.side = side; return this; }
    public ChartPositionBuilder setInstrumentType(ChartInstrumentType instrumentType) { this.instrumentType = instrumentType; return this; }

    public ChartPosition build() {
        return new ChartPosition(this);
    }
}
