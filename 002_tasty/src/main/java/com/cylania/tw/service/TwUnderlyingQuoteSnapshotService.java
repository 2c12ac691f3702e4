package com.cylania.tw.service;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Fills an underlying quote with its current market metrics.
 */
@Singleton
public class TwUnderlyingQuoteSnapshotService {

    private final TwMarketMetricQuoteSnapshotService marketMetricQuoteSnapshotService;

    @Inject
    public TwUnderlyingQuoteSnapshotService(TwMarketMetricQuoteSnapshotService marketMetricQuoteSnapshotService) {
        this.marketMetricQuoteSnapshotService = marketMetricQuoteSnapshotService;
    }

    public RequestState fetchSnapshot(UnderlyingQuote quote) {
        String symbol = quote.getSecurity().getSymbol();
        WrappedRequestState<SourceHelper> metrics =
                marketMetricQuoteSnapshotService.fetchMarketMetrics(Collections.singleton(symbol));
        metrics.addCompleteListener(rs -> {
            SourceHelper data = metrics.getValue();
            if (!rs.isLoaded() || null == data || !data.hasField("items")) {
                return;
            }
            SourceArrayHelper items = data.getArray("items");
            for (int i = 0; i < items.length(); i++) {
                SourceHelper item = items.getChild(i);
                if (symbol.equals(item.getString("symbol"))) {
                    marketMetricQuoteSnapshotService.getParser().parse(quote, item);
                }
            }
        });
        return metrics;
    }
}
