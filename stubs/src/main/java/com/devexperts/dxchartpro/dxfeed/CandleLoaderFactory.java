// Stand-in for the dxChart library: makes the candle loader of a chart factory.
package com.devexperts.dxchartpro.dxfeed;

public interface CandleLoaderFactory<S, C> {
    CandleLoader<S, C> createCandleLoader();
}
