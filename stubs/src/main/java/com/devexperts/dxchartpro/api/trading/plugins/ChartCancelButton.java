// Stand-in for the dxChart library: hit area of the cancel button of an active order line.
package com.devexperts.dxchartpro.api.trading.plugins;

import com.devexperts.dxchartpro.core.ChartRectangle;

public class ChartCancelButton extends ChartRectangleExtension {
    public ChartCancelButton(ChartRectangle rectangle) {
        super(rectangle);
    }
}
