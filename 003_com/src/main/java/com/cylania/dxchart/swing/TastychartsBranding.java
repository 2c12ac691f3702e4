/*
 * Paints the TASTYCHARTS text as a semi-transparent watermark centred on the chart canvas, then
 * restores the canvas's previous font so later painting is unaffected.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.api.trading.integration.WaterMarkPaintStrategy;
import com.devexperts.dxchartpro.core.ChartCanvas;
import com.devexperts.dxchartpro.core.ChartFont;
import com.devexperts.dxchartpro.trading.drawing.impl.ChartTradingStrategyHelper;

public class TastychartsBranding implements WaterMarkPaintStrategy {
    private static final ChartFont FONT = new ChartFont(24);

    /**
     * Alpha for 30 percent opacity, computed by the library helper.
     */
    static final int TEXT_ALPHA = ChartTradingStrategyHelper.getAlphaFromPercent(30);
    public static final String TASTYCHARTS = "tastycharts";

    public void drawWaterMark(ChartCanvas chartCanvas) {
        // Width and height are measured before FONT is set, so they use the canvas's current font
        // rather than the size-24 font the text is drawn in.
        double width = chartCanvas.getStringsWidth(new String[]{TASTYCHARTS});
        double height = chartCanvas.getStringsHeight(new String[]{TASTYCHARTS});

        // Example: an 800x400 canvas with text measuring 150x30 gives x=325 and y=185.
        final int x = (int) (chartCanvas.getWidth() - width) / 2;
        final int y = (int) (chartCanvas.getHeight() - height) / 2;
        chartCanvas.setColor(TwChartTradingPainter.labelTextColor, TEXT_ALPHA);

        ChartFont previousFont = chartCanvas.getFont();
        chartCanvas.setFont(FONT);
        chartCanvas.drawString(TASTYCHARTS, x, y);
        chartCanvas.setFont(previousFont);
    }

    public void close() {}
}
