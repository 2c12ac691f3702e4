// Stand-in for the dxChart library: chart types (how prices are drawn).
package com.devexperts.dxchartpro.indicator.api.ohlc;

public enum OhlcRepresentation {
    AREA, BAR, CANDLE, LINE, HEIKIN_ASHI, HLC_BAR, RENKO, TICK, RANGE_BAR, EQUIVOLUME, HOLLOW, BASELINE, TREND, SCATTER, HISTOGRAM
}
