// Stand-in for the dxChart library: a hit area a paint strategy returns for a trading action.
package com.devexperts.dxchartpro.api.trading.plugins;

public interface ChartGraphicExtension {
    /** Whether the point lies on this area. */
    boolean contains(int x, int y);
}
