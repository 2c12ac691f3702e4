/*
 * Keeps one OptionStatisticsUpdater per underlying security and feeds it the option quotes that
 * the quote service subscribes or unsubscribes. Both service events are handed to the async task
 * service's run loop. There each quote is added to, or removed from, the updater for its
 * underlying. An updater is created for the first option of an underlying. When its last option is
 * removed, the underlying quote is unsubscribed, and the updater is torn down and dropped from the
 * map.
 */
package com.cylania.ui.manager;

import com.cylania.boule.Observer;
import com.cylania.service.QuoteService;
import com.cylania.service.QuoteServiceEvent;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.runloop.RunLoop;
import com.cylania.util.AsyncTaskService;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A class to manage computation of statistics inside of an option chain
 */
@Singleton
public class OptionStatisticsManager {

    /**
     * The wait that the injected constructor passes to every updater's throttle.
     */
    public static final int DEFAULT_WAIT = 1000;

    private final Map<Security, OptionStatisticsUpdater> updaters = new HashMap<Security, OptionStatisticsUpdater>();
    private final QuoteService quoteService;
    private final AsyncTaskService asyncTaskService;
    private final long wait;

    @Inject
    public OptionStatisticsManager(QuoteService quoteService, RunLoop runLoop) {
        this(quoteService, new AsyncTaskService(runLoop), DEFAULT_WAIT);
    }

    public OptionStatisticsManager(QuoteService quoteService, final AsyncTaskService asyncTaskService, long wait) {
        this.quoteService = quoteService;
        this.asyncTaskService = asyncTaskService;
        this.wait = wait;

        quoteService.addObserver(QuoteServiceEvent.Type.optionUnsubscribe, new Observer<QuoteServiceEvent>() {
            @Override
            public void observe(final QuoteServiceEvent event) {
                asyncTaskService.onRunLoop(new Runnable() {
                    @Override
                    public void run() {
                        Collection<? extends Quote> quotes = event.getQuotes();
                        for (Quote quote : quotes) {
                            // Every quote in these events is cast to OptionQuote; any other type
                            // throws ClassCastException.
                            remove((OptionQuote) quote);
                        }
                    }
                });
            }
        });

        quoteService.addObserver(QuoteServiceEvent.Type.optionSubscribe, new Observer<QuoteServiceEvent>() {
            @Override
            public void observe(final QuoteServiceEvent event) {
                asyncTaskService.onRunLoop(new Runnable() {
                    @Override
                    public void run() {
                        Collection<? extends Quote> quotes = event.getQuotes();
                        for (Quote quote : quotes) {
                            add((OptionQuote) quote);
                        }
                    }
                });
            }
        });
    }

    public boolean add(OptionQuote optionQuote) {
        Security underlyingSecurity = optionQuote.getSecurity().getUnderlyingSecurity();

        OptionStatisticsUpdater updater = updaters.get(underlyingSecurity);
        if (null == updater) {
            // The underlying quote comes from the quote service and must be an UnderlyingQuote, or
            // the cast throws.
            UnderlyingQuote stockQuote = (UnderlyingQuote) quoteService.getQuote(underlyingSecurity);
            updater = new OptionStatisticsUpdater(stockQuote, asyncTaskService, wait);
            updaters.put(underlyingSecurity, updater);
        }

        // Returns false when the updater already manages this quote, so a repeated subscribe
        // leaves its set unchanged and schedules nothing.
        return updater.add(optionQuote);
    }

    public boolean remove(OptionQuote optionQuote) {
        Security underlyingSecurity = optionQuote.getSecurity().getUnderlyingSecurity();

        OptionStatisticsUpdater updater = updaters.get(underlyingSecurity);
        if (null == updater) {
            return false;
        }

        boolean result = updater.remove(optionQuote);
        // An option the updater did not hold leaves everything as it was and returns false.
        if (!result) {
            return result;
        }

        // Only removing the last option tears the updater down. For example, with two options
        // under one underlying, the first removal keeps the updater and the second tears it down.
        if (updater.isEmpty()) {
           tearDown(updater);
        }

        return result;
    }

    protected void tearDown(OptionStatisticsUpdater updater) {
        // The underlying quote is unsubscribed first, then the updater's observer and throttle are
        // stopped, and finally the map entry is dropped. That entry is looked up by the quote's
        // security, which must equal the key used in add for the entry to be removed.
        quoteService.unsubscribeQuote(updater.getUnderlyingQuote());
        updater.tearDown();
        updaters.remove(updater.getUnderlyingQuote().getSecurity());
    }
}
