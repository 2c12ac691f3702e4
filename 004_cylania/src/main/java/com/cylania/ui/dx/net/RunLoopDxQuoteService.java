/*
 * Places debounce queues in front of DXQuoteService's subscription calls. Subscribe requests for
 * stock, option and futures quotes, and option unsubscribe requests, are added to one of four
 * DebounceQueue instances built on the async task service. Each queue later hands a collection of
 * quotes to the parent's matching method, so callers of these overrides return after the add. The
 * queues are built with different pairs of numbers: 100 and 25 for stock subscribes, 25 and 25 for
 * option and futures subscribes, and 25 and 100 for option unsubscribes.
 */
package com.cylania.ui.dx.net;

import com.cylania.dx.net.DXFeedStreamer;
import com.cylania.dx.service.DXQuoteService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.model.DebounceQueue;
import com.cylania.util.AsyncTaskService;

import java.util.Collection;

public class RunLoopDxQuoteService extends DXQuoteService {
    private final DebounceQueue<UnderlyingQuote> stockQuotesSubscribe;
    private final DebounceQueue<OptionQuote> optionQuotesSubscribe;
    private final DebounceQueue<FuturesQuote> futuresQuotesSubscribe;
    private final DebounceQueue<OptionQuote> optionQuotesUnsubscribe;

    public RunLoopDxQuoteService(AsyncTaskService asyncTaskService,
                                 QuoteSnapshotService<UnderlyingQuote> stockQuoteSnapshotService,
                                 DXFeedStreamer dxFeedStreamer) {
        super(stockQuoteSnapshotService, dxFeedStreamer);
        // Each consumer goes through the qualified super reference. Calling the overridden method
        // would only add the quotes back to the same queue instead of sending them.
        this.stockQuotesSubscribe =
                new DebounceQueue<>(asyncTaskService, 100, 25, new AsyncTaskService.Consumer<Collection<UnderlyingQuote>>() {
                    @Override
                    public void accept(Collection<UnderlyingQuote> value) {
                        RunLoopDxQuoteService.super.subscribeToStockData(value);
                    }
                });
        this.optionQuotesSubscribe =
                new DebounceQueue<>(asyncTaskService, 25, 25, new AsyncTaskService.Consumer<Collection<OptionQuote>>() {
                    @Override
                    public void accept(Collection<OptionQuote> value) {
                        RunLoopDxQuoteService.super.subscribeToOptionData(value);
                    }
                });
        this.futuresQuotesSubscribe =
                new DebounceQueue<>(asyncTaskService, 25, 25, new AsyncTaskService.Consumer<Collection<FuturesQuote>>() {
                    @Override
                    public void accept(Collection<FuturesQuote> value) {
                        RunLoopDxQuoteService.super.subscribeToFuturesData(value);
                    }
                });

        // Option unsubscribes use their own queue, apart from option subscribes, so the two kinds
        // of request never share one collection.
        this.optionQuotesUnsubscribe =
                new DebounceQueue<>(asyncTaskService, 25, 100, new AsyncTaskService.Consumer<Collection<OptionQuote>>() {
                    @Override
                    public void accept(Collection<OptionQuote> value) {
                        RunLoopDxQuoteService.super.unsubscribeOptionQuotes(value);
                    }
                });
    }

    @Override
    public <T extends UnderlyingQuote> void subscribeToStockData(Collection<T> quotesToSubscribe) {
        // Takes collections of any UnderlyingQuote subtype, since the stock queue is typed on the
        // base class.
        this.stockQuotesSubscribe.add(quotesToSubscribe);
    }

    @Override
    public void subscribeToOptionData(Collection<OptionQuote> quotesToSubscribe) {
        this.optionQuotesSubscribe.add(quotesToSubscribe);
    }

    @Override
    public void subscribeToFuturesData(Collection<FuturesQuote> quotesToSubscribe) {
        this.futuresQuotesSubscribe.add(quotesToSubscribe);
    }

    @Override
    public void unsubscribeStockQuotes(Collection<StockQuote> quotes) {
    }

    @Override
    public void unsubscribeOptionQuotes(Collection<OptionQuote> quotes) {
        this.optionQuotesUnsubscribe.add(quotes);
    }

    @Override
    public void unsubscribeFuturesQuotes(Collection<FuturesQuote> quotes) {
    }
}
