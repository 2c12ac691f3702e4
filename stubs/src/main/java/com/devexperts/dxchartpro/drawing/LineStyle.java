// Stand-in for the dxChart library: width and dash style of a chart line.
package com.devexperts.dxchartpro.drawing;

import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.IndicatorPlotLineStyle;

public final class LineStyle {
    private final int width;
    private final IndicatorPlotLineStyle lineStyle;

    public LineStyle(int width, IndicatorPlotLineStyle lineStyle) {
        this.width = width;
        this.lineStyle = lineStyle;
    }

    public int getWidth() {
        return width;
    }

    public IndicatorPlotLineStyle getLineStyle() {
        return lineStyle;
    }
}
