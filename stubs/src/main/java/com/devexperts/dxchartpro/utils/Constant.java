// Stand-in for the dxChart library: defaults of chart drawing the host may change.
package com.devexperts.dxchartpro.utils;

public final class Constant {
    /** Opacity of drawn fills, 0..1. */
    public static double DEFAULT_OPACITY = 1;

    private Constant() {}
}
