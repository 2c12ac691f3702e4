// Stand-in for the dxChart library: hit area of a horizontal order or position line, a few pixels either side of its row.
package com.devexperts.dxchartpro.api.trading.plugins;

public class ChartHorisontalLineExtension implements ChartGraphicExtension {
    private static final int TOLERANCE = 3;
    private final int y;

    public ChartHorisontalLineExtension(int y) {
        this.y = y;
    }

    @Override
    public boolean contains(int x, int y) {
        return Math.abs(y - this.y) <= TOLERANCE;
    }
}
