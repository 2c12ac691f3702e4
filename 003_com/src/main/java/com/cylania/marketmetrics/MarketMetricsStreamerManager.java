/*
 * Mirrors the quote service's stock subscriptions onto the market metrics streamer. Each stock
 * subscribe event subscribes the symbols of all its quotes. An unsubscribe event unsubscribes only
 * the quotes whose subscription count has dropped to zero. The two observers are created once and
 * kept in fields, so tearDown can remove the very instances that the constructor registered.
 */
package com.cylania.marketmetrics;

import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.service.QuoteService;
import com.cylania.service.QuoteServiceEvent;
import com.cylania.trade.model.Quote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the market metrics subscriptions in step with the quote service: the symbols of the stock
 * quotes it subscribes are subscribed to market metrics too, and unsubscribed once it holds them no more.
 */
@Singleton
public class MarketMetricsStreamerManager implements TearDownable {

    private final QuoteService quoteService;
    private final MarketMetricsStreamer marketMetricsStreamer;

    private final Observer<QuoteServiceEvent> stockSubscribed;
    private final Observer<QuoteServiceEvent> stockUnsubscribed;

    @Inject
    public MarketMetricsStreamerManager(QuoteService quoteService, MarketMetricsStreamer marketMetricsStreamer) {
        this.quoteService = quoteService;
        this.marketMetricsStreamer = marketMetricsStreamer;
        // Every quote in a subscribe event is passed on, including quotes that were already held.
        this.stockSubscribed = event -> marketMetricsStreamer.subscribe(toSymbols(event.getQuotes()));
        // The event reports every quote released, also those that others still hold: only those no longer held stop.
        this.stockUnsubscribed = event -> marketMetricsStreamer.unsubscribe(toSymbols(event.getQuotes().stream()
                .filter(quote -> quote.getSubscriptionCount() <= 0).collect(Collectors.toList())));
        quoteService.addObserver(QuoteServiceEvent.Type.stockSubscribe, stockSubscribed);
        quoteService.addObserver(QuoteServiceEvent.Type.stockUnsubscribe, stockUnsubscribed);
    }

    /**
     * Quotes without a security are skipped. The list can therefore be empty, and it is still
     * passed to the streamer.
     */
    private static List<String> toSymbols(Collection<? extends Quote> quotes) {
        final List<String> symbols = new ArrayList<>(quotes.size());
        for (Quote quote : quotes) {
            if (null != quote.getSecurity()) {
                symbols.add(quote.getSecurity().getSymbol());
            }
        }
        return symbols;
    }

    @Override
    public void tearDown() {
        quoteService.removeObserver(QuoteServiceEvent.Type.stockSubscribe, stockSubscribed);
        quoteService.removeObserver(QuoteServiceEvent.Type.stockUnsubscribe, stockUnsubscribed);
    }
}
