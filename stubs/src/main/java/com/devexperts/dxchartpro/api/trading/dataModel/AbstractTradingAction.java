// Stand-in for the dxChart library: base of the orders and positions a trade group holds.
package com.devexperts.dxchartpro.api.trading.dataModel;

public abstract class AbstractTradingAction implements Trading {
    private ChartTradeGroup tradeGroup;

    public ChartTradeGroup getTradeGroup() {
        return tradeGroup;
    }

    void setTradeGroup(ChartTradeGroup tradeGroup) {
        this.tradeGroup = tradeGroup;
    }

    @Override
    public ChartTradingType getTradingType() {
        return ChartTradingType.ACTION;
    }
}
