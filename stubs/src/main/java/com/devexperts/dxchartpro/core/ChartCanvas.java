// Stand-in for the dxChart library: the drawing surface paint strategies draw on, over a Swing graphics context.
package com.devexperts.dxchartpro.core;

import com.devexperts.dxchartpro.theme.color.ChartColor;

import java.awt.BasicStroke;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class ChartCanvas {
    private final Graphics2D g;
    private final int width;
    private final int height;
    private ChartFont font = new ChartFont(12);

    public ChartCanvas(Graphics2D g, int width, int height) {
        this.g = g;
        this.width = width;
        this.height = height;
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(font.toFont());
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public ChartFont getFont() { return font; }

    public void setFont(ChartFont font) {
        this.font = font;
        g.setFont(font.toFont());
    }

    public void setColor(ChartColor color) {
        g.setColor(color.toColor());
    }

    public void setColor(ChartColor color, int alpha) {
        g.setColor(color.toColor(alpha));
    }

    /** @param dash dash pattern in pixels, null for a solid line */
    public void setStroke(float[] dash, int lineWidth) {
        g.setStroke(null == dash
                ? new BasicStroke(lineWidth)
                : new BasicStroke(lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f));
    }

    /** Width of the widest string in the current font. */
    public double getStringsWidth(String... strings) {
        FontMetrics metrics = g.getFontMetrics();
        int max = 0;
        for (String s : strings) max = Math.max(max, metrics.stringWidth(s));
        return max;
    }

    /** Height of the strings as lines in the current font. */
    public double getStringsHeight(String... strings) {
        return (double) g.getFontMetrics().getHeight() * strings.length;
    }

    public void drawString(String text, int x, int y) { g.drawString(text, x, y); }

    public void drawLine(int x1, int y1, int x2, int y2) { g.drawLine(x1, y1, x2, y2); }

    public void drawRect(int x, int y, int w, int h) { g.drawRect(x, y, w, h); }

    public void fillRect(int x, int y, int w, int h) { g.fillRect(x, y, w, h); }

    public void fillRect(ChartRectangle r) {
        if (r.getArc() > 0) {
            g.fillRoundRect(r.getX(), r.getY(), r.getWidth(), r.getHeight(), r.getArc(), r.getArc());
        } else {
            g.fillRect(r.getX(), r.getY(), r.getWidth(), r.getHeight());
        }
    }

    public void fill(ChartPolygon polygon) { g.fillPolygon(polygon.toPolygon()); }
}
