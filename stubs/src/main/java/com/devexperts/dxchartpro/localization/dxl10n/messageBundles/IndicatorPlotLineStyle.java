// Stand-in for the dxChart library: line styles of chart lines, each with its dash pattern.
package com.devexperts.dxchartpro.localization.dxl10n.messageBundles;

public enum IndicatorPlotLineStyle {
    SOLID(null),
    SHORTDASHED(new float[]{3f, 3f}),
    DOTDASHED(new float[]{1f, 3f, 5f, 3f});

    private final float[] lineStroke;

    IndicatorPlotLineStyle(float[] lineStroke) {
        this.lineStroke = lineStroke;
    }

    /** Dash pattern in pixels (on, off, ...); null for a solid line. */
    public float[] getLineStroke() {
        return null == lineStroke ? null : lineStroke.clone();
    }
}
