/*
 * Groups the quotes by symbol and asks TwMarketMetricQuoteSnapshotService for the metrics of all
 * those symbols at once. When that request completes, the given executor parses each returned item
 * into the quote with the same symbol. The returned RequestState mirrors the metrics request, but
 * only after parsing ends.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Fills underlying quotes with their current market metrics, all in one request.
 */
@Singleton
public class TwUnderlyingQuoteSnapshotService {

    private final TwMarketMetricQuoteSnapshotService marketMetricQuoteSnapshotService;

    @Inject
    public TwUnderlyingQuoteSnapshotService(TwMarketMetricQuoteSnapshotService marketMetricQuoteSnapshotService) {
        this.marketMetricQuoteSnapshotService = marketMetricQuoteSnapshotService;
    }

    /**
     * The metrics are applied to the quotes through the executor (the run loop, whose thread the
     * quotes belong to); the returned state completes after that.
     */
    public RequestState fetchSnapshots(Collection<? extends UnderlyingQuote> quotes, Executor executor) {
        Map<String, UnderlyingQuote> bySymbol = new HashMap<>();
        for (UnderlyingQuote quote : quotes) {
            // A later quote with the same symbol replaces an earlier one, so only one quote per
            // symbol is filled.
            bySymbol.put(quote.getSecurity().getSymbol(), quote);
        }
        RequestState result = new RequestState();
        // With no symbols there is nothing to request, so the state is marked loaded at once.
        if (bySymbol.isEmpty()) {
            result.setLoaded();
            return result;
        }
        WrappedRequestState<SourceHelper> metrics = marketMetricQuoteSnapshotService.fetchMarketMetrics(bySymbol.keySet());
        metrics.addCompleteListener(rs -> executor.execute(() -> {
            SourceHelper data = metrics.getValue();
            // A failed request, a missing value or an answer without items skips parsing but still
            // reaches the sync below, so the returned state always completes.
            if (rs.isLoaded() && null != data && data.hasField("items")) {
                SourceArrayHelper items = data.getArray("items");
                for (int i = 0; i < items.length(); i++) {
                    SourceHelper item = items.getChild(i);
                    UnderlyingQuote quote = bySymbol.get(item.getString("symbol"));
                    // Items for symbols that were not asked for are ignored.
                    if (null != quote) {
                        marketMetricQuoteSnapshotService.getParser().parse(quote, item);
                    }
                }
            }
            result.syncWithAnotherRequest(rs);
        }));
        return result;
    }
}
