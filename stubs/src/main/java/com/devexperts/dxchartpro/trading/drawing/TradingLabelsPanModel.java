// Stand-in for the dxChart library: model of the panel of order and position labels on the right of a trading chart.
package com.devexperts.dxchartpro.trading.drawing;

import java.util.function.IntSupplier;

public class TradingLabelsPanModel {
    /** Drawing type the labels panel is registered under. */
    public static final String DRAWING_TYPE = "TRADING_LABELS_PAN";

    private final IntSupplier x;
    private final IntSupplier width;

    public TradingLabelsPanModel(IntSupplier x, IntSupplier width) {
        this.x = x;
        this.width = width;
    }

    public int getX() {
        return x.getAsInt();
    }

    public int getWidth() {
        return width.getAsInt();
    }
}
