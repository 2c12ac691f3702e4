// Stand-in for the dxChart library: a working order line of a chart; its price is the stop or the limit it is linked to.
package com.devexperts.dxchartpro.api.trading.dataModel;

import com.devexperts.dxchartpro.model.ChartInstrumentType;

public class ChartOrder extends ChartTradingAction {
    private final Integer id;
    private final Double limitPrice;
    private final Double stopPrice;
    private final ChartOrderPriceLink priceLink;

    ChartOrder(ChartOrderBuilder b) {
        super("order:" + b.id, b.symbol, b.quantity, b.side, b.positionCode, b.modifiable, b.instrumentType);
        this.id = b.id;
        this.limitPrice = b.limitPrice;
        this.stopPrice = b.stopPrice;
        this.priceLink = b.priceLink;
    }

    public Integer getId() {
        return id;
    }

    public Double getLimitPrice() {
        return limitPrice;
    }

    public Double getStopPrice() {
        return stopPrice;
    }

    public ChartOrderPriceLink getPriceLink() {
        return priceLink;
    }

    /** The stop for TRIGGERED_STOP, otherwise the limit (or the stop when there is no limit); NaN without either. */
    @Override
    public double getPrice() {
        Double price = priceLink == ChartOrderPriceLink.TRIGGERED_STOP || null == limitPrice ? stopPrice : limitPrice;
        return null == price ? Double.NaN : price;
    }
}
