// Stand-in for the dxChart library: listener of the drawings of a chart (added, moved, removed).
package com.devexperts.dxchartpro.drawing.common;

@FunctionalInterface
public interface DrawingListener {
    void drawingsChanged();
}
