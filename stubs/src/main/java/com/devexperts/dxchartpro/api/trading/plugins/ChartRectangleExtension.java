// Stand-in for the dxChart library: a rectangular hit area.
package com.devexperts.dxchartpro.api.trading.plugins;

import com.devexperts.dxchartpro.core.ChartRectangle;

public class ChartRectangleExtension implements ChartGraphicExtension {
    private final ChartRectangle rectangle;

    public ChartRectangleExtension(ChartRectangle rectangle) {
        this.rectangle = rectangle;
    }

    @Override
    public boolean contains(int x, int y) {
        return rectangle.contains(x, y);
    }
}
