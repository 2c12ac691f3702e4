// Stand-in for the dxChart library: the indicators (studies) available to charts, with the feed they read and their custom candle symbols.
package com.devexperts.dxchartpro.indicator.api;

import com.devexperts.dxchartpro.indicator.service.CustomCandleSymbolResolver;
import com.dxfeed.api.DXFeed;

import java.util.Map;

public class Indicators {
    private final DXFeed feed;
    private final Map<String, IndicatorCalculatorFactory> calculators;
    private final Map<String, CustomCandleSymbolResolver> customCandleSymbolResolvers;

    public Indicators(DXFeed feed, Map<String, IndicatorCalculatorFactory> calculators,
                      Map<String, CustomCandleSymbolResolver> customCandleSymbolResolvers) {
        this.feed = feed;
        this.calculators = Map.copyOf(calculators);
        this.customCandleSymbolResolvers = Map.copyOf(customCandleSymbolResolvers);
    }

    public DXFeed getFeed() {
        return feed;
    }

    /** Indicators by name. */
    public Map<String, IndicatorCalculatorFactory> getCalculators() {
        return calculators;
    }

    public Map<String, CustomCandleSymbolResolver> getCustomCandleSymbolResolvers() {
        return customCandleSymbolResolvers;
    }
}
