// Stand-in for the dxChart library: limits of the indicators dialog the host may change.
package com.devexperts.dxchartpro.swing.util;

public final class ApplicationConstants {
    public static int MAX_INDICATORS_AMOUNT_ABOVE_MIN_HEIGHT = 10;
    public static String LIMIT_INDICATORS_AMOUNT_TEXT = "Indicator count is limited";

    private ApplicationConstants() {}
}
