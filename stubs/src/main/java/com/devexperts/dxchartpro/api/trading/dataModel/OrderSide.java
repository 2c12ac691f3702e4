// Stand-in for the dxChart library: side of a chart order or position.
package com.devexperts.dxchartpro.api.trading.dataModel;

public enum OrderSide {
    BUY,
    SELL
}
