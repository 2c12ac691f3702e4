// Stand-in for the dxChart library: identifies a trade group by its position code and symbol.
package com.devexperts.dxchartpro.api.trading.dataModel;

import java.util.Objects;

public final class ChartGroupKey {
    private final String positionCode;
    private final String symbol;

    public ChartGroupKey(String positionCode, String symbol) {
        this.positionCode = positionCode;
        this.symbol = symbol;
    }

    public String getPositionCode() {
        return positionCode;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChartGroupKey)) return false;
        ChartGroupKey that = (ChartGroupKey) o;
        return Objects.equals(positionCode, that.positionCode) && Objects.equals(symbol, that.symbol);
    }

    @Override
    public int hashCode() {
        return Objects.hash(positionCode, symbol);
    }

    @Override
    public String toString() {
        return positionCode + "/" + symbol;
    }
}
