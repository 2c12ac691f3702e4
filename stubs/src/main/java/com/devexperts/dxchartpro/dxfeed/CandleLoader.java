// Stand-in for the dxChart library: the candle source a chart factory is given; the stand-in chart draws no candles, so nothing is loaded through it.
package com.devexperts.dxchartpro.dxfeed;

public interface CandleLoader<S, C> {
}
