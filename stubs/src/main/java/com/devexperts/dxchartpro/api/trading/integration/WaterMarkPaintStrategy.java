// Stand-in for the dxChart library: paints a watermark behind a chart.
package com.devexperts.dxchartpro.api.trading.integration;

import com.devexperts.dxchartpro.core.ChartCanvas;

public interface WaterMarkPaintStrategy {
    void drawWaterMark(ChartCanvas chartCanvas);

    void close();
}
