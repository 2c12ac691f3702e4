// Stand-in for the dxChart library: hit area of the button that moves an order up one price step.
package com.devexperts.dxchartpro.api.trading.plugins;

import com.devexperts.dxchartpro.core.ChartRectangle;

public class ChartUpButton extends ChartRectangleExtension {
    public ChartUpButton(ChartRectangle rectangle) {
        super(rectangle);
    }
}
