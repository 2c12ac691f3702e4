/*
 * Keeps stock quotes fed from one streaming topic per security. On construction it observes the
 * quote service. Each stockSubscribe event subscribes the streamer to a topic for every quote and
 * attaches one shared consumer per subscription, tracked in a set. Every message the consumer
 * receives is decoded to a security and matched to the quote the service holds. When that quote is
 * an underlying quote, the message is handed to the ancillary stock parser on the run loop.
 */
package com.cylania.ui.net;

import com.cylania.boule.Observer;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.DoughStreamer;
import com.cylania.net.DoughStreamerSubscription;
import com.cylania.net.StreamerMessage;
import com.cylania.parser.AncillaryStockParser;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.service.QuoteServiceEvent;
import com.cylania.tda.util.TdaSymbolUtil;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.AsyncTaskService.Consumer;
import com.cylania.util.URLUtil;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DoughStockStreamerManager {

    /**
     * Prefix of every stock topic; the escaped symbol is appended directly after the dot.
     */
    public static final String TOPIC_STOCKS = "/topic/stocks.";

    private final QuoteService quoteService;
    private final DoughStreamer doughStreamer;
    /**
     * Subscriptions that already carry the consumer. Membership uses the subscription's own
     * equality.
     */
    private final Set<DoughStreamerSubscription> subscriptions = new HashSet<>();
    private final RunLoop runLoop;
    private final AncillaryStockParser ancillaryStockParser = new AncillaryStockParser();

    private final Consumer<StreamerMessage> consumer = new Consumer<StreamerMessage>() {
        @Override
        public void accept(final StreamerMessage value) {
            handleUpdateMessage(value);
        }
    };

    @Inject
    public DoughStockStreamerManager(
            final QuoteService quoteService,
            final DoughStreamer doughStreamer,
            final RunLoop runLoop) {
        this.quoteService = quoteService;
        this.doughStreamer = doughStreamer;
        this.runLoop = runLoop;

        quoteService.addObserver(QuoteServiceEvent.Type.stockSubscribe, new Observer<QuoteServiceEvent>() {
            @Override
            public void observe(final QuoteServiceEvent event) {
                subscribeToQuotes(event.getQuotes());
            }
        });

        quoteService.addObserver(QuoteServiceEvent.Type.stockUnsubscribe, new Observer<QuoteServiceEvent>() {
            @Override
            public void observe(final QuoteServiceEvent event) {
                unsubscribeToQuotes(event.getQuotes());
            }
        });
    }

    /**
     * Builds the topic from the security's DX symbol, URL-encoded before it is appended to the
     * prefix.
     */
    public static String topicName(final Quote quote) {
        final String dxSymbol = DXSymbolUtil.toSymbol(quote.getSecurity());
        final String escapedSymbol = URLUtil.encodeComponent(dxSymbol);

    	return TOPIC_STOCKS + escapedSymbol;
	}

    protected void unsubscribeToQuotes(final Collection<? extends Quote> quotes) {

    }

    protected void subscribeToQuotes(final Collection<? extends Quote> quotes) {
        for (final Quote quote : quotes) {
            final String topicName = topicName(quote);
            // The streamer is asked for the topic on every call. The set check below stops a
            // subscription that is already tracked from getting the consumer a second time.
            final DoughStreamerSubscription subscription = doughStreamer.subscribe(topicName);
            if (!subscriptions.contains(subscription)) {
                addListener(subscription);
            }
        }
    }

    private void removeListener(final DoughStreamerSubscription subscription) {
        subscription.removeListener(consumer);
        subscriptions.remove(subscription);
    }

    private void addListener(final DoughStreamerSubscription subscription) {
        subscription.addListener(consumer);
        subscriptions.add(subscription);
    }

    protected void handleUpdateMessage(final StreamerMessage value) {
        final SourceHelper body = value.getBody();
        final SourceHelper stockData = body.getChild("ancillary_stock");
        final String symbol = stockData.get("symbol");
        final Security stock = TdaSymbolUtil.toSecurity(symbol);
        // A null result, or a quote that is not an UnderlyingQuote, fails the instanceof test, so
        // the message changes nothing.
        final Quote quote = quoteService.peek(stock);

        if (quote instanceof UnderlyingQuote) {
        	updateQuote(stockData, (UnderlyingQuote) quote);
        }

    }

	protected void updateQuote(final SourceHelper stockData, final UnderlyingQuote quote) {
		// The stock data is captured now but parsed into the quote only when the run loop executes
		// the task. The quote is therefore changed there rather than inside the listener callback.
		runLoop.next(new Runnable() {
        	@Override
        	public void run() {
				ancillaryStockParser.update(quote, stockData);
			}
		});
	}

}
