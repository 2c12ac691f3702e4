// Stand-in for the dxChart library: hit area of the button that moves an order down one price step.
package com.devexperts.dxchartpro.api.trading.plugins;

import com.devexperts.dxchartpro.core.ChartRectangle;

public class ChartDownButton extends ChartRectangleExtension {
    public ChartDownButton(ChartRectangle rectangle) {
        super(rectangle);
    }
}
