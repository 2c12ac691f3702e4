// Stand-in for the dxChart library: a group of chart orders or positions, masters first, then the orders that follow them.
package com.devexperts.dxchartpro.api.trading.dataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChartTradeGroup {
    private final ChartGroupKey key;
    private final ChartTradeGroupType type;
    private final List<AbstractTradingAction> masters = new ArrayList<>();
    private final List<AbstractTradingAction> slaves = new ArrayList<>();

    ChartTradeGroup(ChartGroupKey key, ChartTradeGroupType type) {
        this.key = key;
        this.type = type;
    }

    public ChartGroupKey getKey() {
        return key;
    }

    public ChartTradeGroupType getType() {
        return type;
    }

    public void addMaster(AbstractTradingAction action) {
        action.setTradeGroup(this);
        masters.add(action);
    }

    public void addSlave(AbstractTradingAction action) {
        action.setTradeGroup(this);
        slaves.add(action);
    }

    public List<AbstractTradingAction> getMasters() {
        return Collections.unmodifiableList(masters);
    }

    /** Masters and slaves that are order or position lines, in that order. */
    public List<ChartTradingAction> getTradingActions() {
        List<ChartTradingAction> result = new ArrayList<>();
        for (AbstractTradingAction action : masters) {
            if (action instanceof ChartTradingAction) result.add((ChartTradingAction) action);
        }
        for (AbstractTradingAction action : slaves) {
            if (action instanceof ChartTradingAction) result.add((ChartTradingAction) action);
        }
        return result;
    }
}
