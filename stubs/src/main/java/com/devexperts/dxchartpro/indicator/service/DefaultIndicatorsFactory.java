// Stand-in for the dxChart library: builds the indicators of charts over a feed.
package com.devexperts.dxchartpro.indicator.service;

import com.devexperts.dxchartpro.indicator.api.IndicatorCalculatorFactory;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.dxfeed.api.DXFeed;

import java.util.HashMap;
import java.util.Map;

public class DefaultIndicatorsFactory {
    private Map<String, CustomCandleSymbolResolver> customCandleSymbolResolvers = new HashMap<>();

    public void setCustomCandleSymbolResolvers(Map<String, CustomCandleSymbolResolver> customCandleSymbolResolvers) {
        this.customCandleSymbolResolvers = new HashMap<>(customCandleSymbolResolvers);
    }

    /** Indicators over the feed: the given ones by name, with the resolvers set on this factory. */
    public Indicators createIndicators(DXFeed feed, Map<String, IndicatorCalculatorFactory> calculators) {
        return new Indicators(feed, calculators, customCandleSymbolResolvers);
    }
}
