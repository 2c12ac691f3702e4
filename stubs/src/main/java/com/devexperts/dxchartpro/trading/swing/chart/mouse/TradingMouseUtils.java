// Stand-in for the dxChart library: prices under the mouse of a trading chart.
package com.devexperts.dxchartpro.trading.swing.chart.mouse;

import com.devexperts.dxchartpro.trading.swing.chart.TradingChartController;

public class TradingMouseUtils {
    private final TradingChartController chartController;

    public TradingMouseUtils(TradingChartController chartController) {
        this.chartController = chartController;
    }

    /** Price at the pixel row of the main pane; NaN while the chart has no price. */
    public double getPriceAtY(int y) {
        return chartController.getMainSubgraphController().getConvertersAndModels().getPriceAxisConverter().convertPixelsToPrice(y);
    }

    /** Last price of the chart's symbol; NaN while the feed has none. */
    public double getCurrentMarketPrice() {
        return chartController.getReferencePrice();
    }
}
