// Stand-in for the dxChart library: a polygon on a chart canvas.
package com.devexperts.dxchartpro.core;

import java.awt.Polygon;

public final class ChartPolygon {
    private final int[] xs;
    private final int[] ys;
    private final int count;

    public ChartPolygon(int[] xs, int[] ys, int count) {
        this.xs = xs.clone();
        this.ys = ys.clone();
        this.count = count;
    }

    public Polygon toPolygon() {
        return new Polygon(xs, ys, count);
    }
}
