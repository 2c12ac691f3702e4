/*
 * Subscription interface for market metrics streams, keyed by underlying symbol.
 */
package com.cylania.marketmetrics;

import java.util.Collection;

/**
 * Streams market metrics (implied volatility rank and the like) for underlying symbols.
 */
public interface MarketMetricsStreamer {

    void subscribe(Collection<String> symbols);

    void unsubscribe(Collection<String> symbols);
}
