/*
 * Applies market metrics to quotes. Each metrics object is matched to the stock quote for its
 * symbol and parsed into it when that quote is an UnderlyingQuote. It is not a streamer event
 * handler; callers pass it the message directly.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.tw.parser.TwMarketMetricsParser;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Applies market metrics to the quotes of their symbols. A message is one metrics object or
 * {"items": [metrics objects]}.
 */
@Singleton
public class MarketMetricHandler {

    private final QuoteService quoteService;
    /**
     * Writes metric fields into an UnderlyingQuote.
     */
    private final TwMarketMetricsParser parser;

    @Inject
    public MarketMetricHandler(QuoteService quoteService, TwMarketMetricsParser parser) {
        this.quoteService = quoteService;
        this.parser = parser;
    }

    public void handle(SourceHelper message) {
        // A null message is ignored.
        if (null == message) {
            return;
        }
        // A batch is unpacked into its children. An empty items array updates nothing, and a
        // message without items is treated as a single metrics object.
        if (message.hasField("items")) {
            SourceArrayHelper items = message.getArray("items");
            for (int i = 0; i < items.length(); i++) {
                handleOne(items.getChild(i));
            }
        } else {
            handleOne(message);
        }
    }

    private void handleOne(SourceHelper metrics) {
        String symbol = metrics.getString("symbol");
        // Entries without a symbol are skipped, so one bad entry does not stop the rest of a
        // batch.
        if (null == symbol) {
            return;
        }
        // The symbol is always looked up as a stock security.
        Quote quote = quoteService.getQuote(Security.stock(symbol));
        // Only UnderlyingQuote results are updated. A null quote or another quote type fails
        // instanceof, and the entry is dropped.
        if (quote instanceof UnderlyingQuote) {
            parser.parse((UnderlyingQuote) quote, metrics);
        }
    }
}
