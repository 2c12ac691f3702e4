// Stand-in for the dxChart library: an order or position line of a chart, with its price, quantity, side and codes.
package com.devexperts.dxchartpro.api.trading.dataModel;

import com.devexperts.dxchartpro.model.ChartInstrumentType;

public abstract class ChartTradingAction extends AbstractTradingAction {
    private final String symbol;
    private final Double quantity;
    private final OrderSide side;
    private final String positionCode;
    private final boolean modifiable;
    private final ChartInstrumentType instrumentType;
    private final ChartTradingActionKey key;

    ChartTradingAction(String keyId, String symbol, double quantity, OrderSide side, String positionCode,
                       boolean modifiable, ChartInstrumentType instrumentType) {
        this.key = new ChartTradingActionKey(keyId);
        this.symbol = symbol;
        this.quantity = quantity;
        this.side = side;
        this.positionCode = positionCode;
        this.modifiable = modifiable;
        this.instrumentType = instrumentType;
    }

    public ChartTradingActionKey getKey() {
        return key;
    }

    public String getSymbol() {
        return symbol;
    }

    /** Signed: negative for short. */
    public Double getQuantity() {
        return quantity;
    }

    public OrderSide getSide() {
        return side;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public ChartInstrumentType getInstrumentType() {
        return instrumentType;
    }

    /** Key of the group this action was added to. */
    public ChartGroupKey getGroupKey() {
        return getTradeGroup().getKey();
    }
}
