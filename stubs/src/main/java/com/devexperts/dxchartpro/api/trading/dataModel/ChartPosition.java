// Stand-in for the dxChart library: an open position line of a chart, drawn at its price.
package com.devexperts.dxchartpro.api.trading.dataModel;

public class ChartPosition extends ChartTradingAction {
    private final double price;

    ChartPosition(ChartPositionBuilder b) {
        super("position:" + b.positionCode, b.symbol, b.quantity, b.side, b.positionCode, true, b.instrumentType);
        this.price = b.price;
    }

    @Override
    public double getPrice() {
        return price;
    }
}
