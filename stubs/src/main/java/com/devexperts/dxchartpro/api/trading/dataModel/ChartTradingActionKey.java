// Stand-in for the dxChart library: identifies a trading action (or a painted area) whose hit areas a paint strategy returns.
package com.devexperts.dxchartpro.api.trading.dataModel;

import java.util.Objects;

public final class ChartTradingActionKey {
    private final String id;

    public ChartTradingActionKey(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChartTradingActionKey && Objects.equals(id, ((ChartTradingActionKey) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
