// Stand-in for the dxChart library: a chart specification with trading: order and position painters, cursor label, watermark.
package com.devexperts.dxchartpro.trading.swing.chart;

import com.devexperts.dxchartpro.api.trading.integration.ChartTradingPaintStrategy;
import com.devexperts.dxchartpro.api.trading.integration.WaterMarkPaintStrategy;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.swing.chart.ChartControlsContainer;
import com.devexperts.dxchartpro.swing.chart.GuiChartSpecification;
import com.devexperts.dxchartpro.trading.swing.chart.mouse.CursorDrawingLabel;

public interface TradingChartSpecification<C extends ChartControlsContainer> extends GuiChartSpecification<C> {
    CursorDrawingLabel createTradingCursorLabel();

    ChartTradingPaintStrategy createChartTradingPainter();

    WaterMarkPaintStrategy createWaterMarkPaintStrategy(ChartStateModel chartStateModel);

    /** Class path resource of the default chart configuration, in its stored JSON form. */
    String getChartConfigurationResource();
}
