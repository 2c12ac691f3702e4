/*
 * Tracks a fixed set of quotes and marks itself loaded once every quote has either loaded with a
 * usable price or failed. When the AllRequestState over the quotes completes, each quote is
 * checked. A loaded quote without a price gets a one-shot observer that checks it again on the
 * next bid change (options) or last change (other quotes). checkPriceState counts finished quotes
 * and records failed ones for getErrored.
 */
package com.cylania.trade.util;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.util.AllRequestState;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class QuotesReady extends RequestState {

    private final List<Quote> quotes;
    private final AllRequestState<Quote> quoteLoaded;
    private final RequestState.CompleteListener quoteLoadedComplete = new CompleteListener() {
        @Override
        public void onComplete(RequestState state) {
            for (Quote quote : quotes) {
                checkPriceState(quote);
            }
        }
    };
    private final Observer<ChangeEvent> quoteChangedObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent event) {
            checkPriceState((Quote) event.getSource());
        }
    };

    private final int expectedCompleteCount;
    private int completeCount = 0;
    private final List<Quote> errored;

    public QuotesReady(Quote... quotes) {
        this(Arrays.asList(quotes));
    }

    public QuotesReady(Collection<Quote> quotes) {
        // The quotes are copied, so later changes to the caller's collection do not alter the
        // tracked set or the expected count.
        this.quotes = new ArrayList<>(quotes);
        this.errored = new ArrayList<>(quotes.size());
        this.expectedCompleteCount = this.quotes.size();
        this.quoteLoaded = new AllRequestState<>(this.quotes);
        // Price checks begin only when quoteLoaded completes.
        this.quoteLoaded.addCompleteListener(quoteLoadedComplete);
    }

    /**
     * Synchronized because it runs from both the complete listener and the quote observers, which
     * share completeCount and errored.
     */
    protected synchronized void checkPriceState(Quote quote) {
        if (quote.isLoaded()) {
            if (isValid(quote)) {
                completeCount++;
                if (expectedCompleteCount == completeCount) {
                    setLoaded(true);
                }
            }
            else {
                // No usable price yet, wait for the next price change
                addQuoteObservers(quote);
            }
        } else {
            // A failed quote still counts toward the total, so it can also complete the set.
            completeCount++;
            errored.add(quote);
            if (expectedCompleteCount == completeCount) {
                setLoaded(true);
            }
        }
    }

    public static boolean isValid(Quote quote) {
        return !Double.isNaN(quote.getMidOrLast());
    }

    /**
     * The observer is added once, so each price change triggers at most one recheck; a quote that
     * is still invalid registers again through checkPriceState.
     */
    private void addQuoteObservers(Quote quote) {
        if (quote instanceof OptionQuote) {
            quote.addObserverOnce(Quote.Property.bid, quoteChangedObserver);
        } else {
            quote.addObserverOnce(Quote.Property.last, quoteChangedObserver);
        }
    }

    public List<Quote> getErrored() {
        // Read-only view over the live list, so it also shows quotes that fail later.
        return Collections.unmodifiableList(errored);
    }

}
