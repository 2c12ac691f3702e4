// Stand-in for the dxChart library: the tick counts a tick chart can aggregate by, smallest first.
package com.devexperts.dxchartpro.api.model;

public final class DefaultTickPeriods {
    public static final Integer[] PERIODS = {1, 10, 100, 1000};

    private DefaultTickPeriods() {}
}
