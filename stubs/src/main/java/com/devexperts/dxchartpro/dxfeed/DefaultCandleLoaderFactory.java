// Stand-in for the dxChart library: the candle loader factory of charts fed by dxFeed candles.
package com.devexperts.dxchartpro.dxfeed;

import com.dxfeed.event.candle.Candle;
import com.dxfeed.event.candle.CandleSymbol;

public class DefaultCandleLoaderFactory implements CandleLoaderFactory<CandleSymbol, Candle> {
    @Override
    public CandleLoader<CandleSymbol, Candle> createCandleLoader() {
        return new CandleLoader<>() {};
    }
}
