// Stand-in for the dxChart library: switches of chart behaviour the host sets.
package com.devexperts.dxchartpro.util;

public final class BooleanUtils {
    private static volatile boolean useChartLinking = true;

    private BooleanUtils() {}

    /** Whether charts link their symbol controls by themselves; the stand-in chart does not link. */
    public static void setUseChartLinking(boolean use) {
        useChartLinking = use;
    }

    public static boolean isUseChartLinking() {
        return useChartLinking;
    }
}
