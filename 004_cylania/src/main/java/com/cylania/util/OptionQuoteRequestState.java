/*
 * Tracks when an option quote is ready to use, meaning it is loaded and has a mid or last price.
 * doLoadedCheck runs from the constructor and again from each listener it registers. It waits
 * first for the load to complete, then for a bid change, until it can call setLoaded. of wraps
 * several quotes and combines their states in one AllRequestState.
 */
package com.cylania.util;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;

import java.util.ArrayList;
import java.util.List;

public class OptionQuoteRequestState extends WrappedRequestState<OptionQuote> {

    public static AllRequestState<OptionQuoteRequestState> of(OptionQuote ... optionQuotes) {
        List<OptionQuoteRequestState> states = new ArrayList<>(optionQuotes.length);
        for (OptionQuote optionQuote : optionQuotes) {
            states.add(new OptionQuoteRequestState(optionQuote));
        }
        return new AllRequestState<>(states);
    }

    private final OptionQuote optionQuote;

    public OptionQuoteRequestState(OptionQuote optionQuote) {
        // The field must be set before the check runs, because the check reads it.
        this.optionQuote = optionQuote;
        doLoadedCheck(null);
    }

    protected void doLoadedCheck(OptionQuote eventSource) {
        // A call from the bid observer carries the quote as source and checks it again; another
        // quote's event is ignored.
        if (null != eventSource && eventSource != optionQuote) {
            return;
        }

        if (!optionQuote.isLoaded()) {
            optionQuote.addCompleteListener(new CompleteListener() {
                public void onComplete(RequestState state) {
                    if (state.isLoaded()) {
                        doLoadedCheck(null);
                    } else {
                        // A completion that is not loaded is passed to syncWithAnotherRequest
                        // instead of being rechecked.
                        syncWithAnotherRequest(state);
                    }
                }
            });
            return;
        }

        // wait for a usable mid or last price
        final double midOrLast = optionQuote.getMidOrLast();
        if (Double.isNaN(midOrLast)) {
            // Each check that still finds no price adds another bid observer, so the wait carries
            // on across bid changes.
            optionQuote.addObserverOnce(Quote.Property.bid, new Observer<ChangeEvent>() {
                public void observe(ChangeEvent event) {
                    final OptionQuote quote = (OptionQuote) event.getSource();
                    doLoadedCheck(quote);
                }
            });
            return;
        }

        // it is loaded and has a mid or last price
        setLoaded(optionQuote);
    }
}
