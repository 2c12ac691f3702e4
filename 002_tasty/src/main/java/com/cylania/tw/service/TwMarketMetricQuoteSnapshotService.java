/*
 * Fetches market metrics for a set of symbols in one request and hands the caller the raw answer,
 * along with the parser it can use to read it.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.RequestParameters;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.util.WrappedRequestState;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * GET market-metrics?symbols=A,B answers {"items": [market metrics of each symbol]}; the value is
 * the answer's data, to be applied by a MarketMetricHandler.
 */
@Singleton
public class TwMarketMetricQuoteSnapshotService {

    private final TwHttpClient vastHttpClient;
    private final TwMarketMetricsParser parser;

    @Inject
    public TwMarketMetricQuoteSnapshotService(TwHttpClient vastHttpClient, TwMarketMetricsParser parser) {
        this.vastHttpClient = vastHttpClient;
        this.parser = parser;
    }

    public WrappedRequestState<SourceHelper> fetchMarketMetrics(Collection<String> symbols) {
        WrappedRequestState<SourceHelper> result = new WrappedRequestState<>();
        RequestParameters params = new RequestParameters();
        // Symbols A and B become the single parameter A,B, in the collection's iteration order.
        params.add("symbols", String.join(",", symbols));
        // The answer is stored unparsed; the parser field is never applied here.
        vastHttpClient.show(params, result, (target, data) -> target.setLoaded(data), "market-metrics");
        return result;
    }

    /**
     * Exposes the injected parser to whoever applies the stored answer.
     */
    public TwMarketMetricsParser getParser() {
        return parser;
    }
}
