// Stand-in for the dxChart library: an opaque RGB color of a chart.
package com.devexperts.dxchartpro.theme.color;

import java.awt.Color;

public final class ChartColor {
    private final int red;
    private final int green;
    private final int blue;

    private ChartColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public static ChartColor valueOf(int red, int green, int blue) {
        return new ChartColor(red, green, blue);
    }

    /** "#rrggbb". */
    public static ChartColor valueOf(String hex) {
        Color color = Color.decode(hex);
        return new ChartColor(color.getRed(), color.getGreen(), color.getBlue());
    }

    public Color toColor() {
        return new Color(red, green, blue);
    }

    public Color toColor(int alpha) {
        return new Color(red, green, blue, Math.max(0, Math.min(255, alpha)));
    }

    public String toHex() {
        return String.format("#%02x%02x%02x", red, green, blue);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChartColor)) return false;
        ChartColor that = (ChartColor) o;
        return red == that.red && green == that.green && blue == that.blue;
    }

    @Override
    public int hashCode() {
        return (red << 16) | (green << 8) | blue;
    }

    @Override
    public String toString() {
        return toHex();
    }
}
