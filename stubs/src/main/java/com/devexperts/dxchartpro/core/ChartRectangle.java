// Stand-in for the dxChart library: a rectangle on a chart canvas, optionally with rounded corners.
package com.devexperts.dxchartpro.core;

public final class ChartRectangle {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int arc;

    public ChartRectangle(int x, int y, int width, int height) {
        this(x, y, width, height, 0);
    }

    /** @param arc diameter of the rounded corners, 0 for square ones */
    public ChartRectangle(int x, int y, int width, int height, int arc) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.arc = arc;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getArc() { return arc; }

    public boolean contains(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }
}
