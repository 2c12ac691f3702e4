/*
 * Keeps a list of quotes in step with an observed array of securities, index for index. Additions
 * fetch quotes from the QuoteService and insert them at the same positions; removals unsubscribe
 * the matching quotes and drop them. setSecurities must be called before invalidateCollection,
 * which rebuilds everything from scratch.
 */
package com.cylania.trade.util;

import com.cylania.boule.BouleArray;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SecuritiesToQuotesList extends ArrayProxy<Quote> implements BouleArrayObserver.Callback<Security> {

    private final QuoteService quoteService;
    private final BouleArrayObserver<Security> securitiesObserver = new BouleArrayObserver<>(this);

    private BouleArray<Security> securities;

    public SecuritiesToQuotesList(QuoteService quoteService) {
        this.quoteService = quoteService;
    }

    public QuoteService getQuoteService() {
        return quoteService;
    }

    public BouleArray<Security> getSecurities() {
        return securities;
    }

    @Override
    public void removedItems(List<Security> items, int startIndex, int endIndex) {
        // The affected quotes are unsubscribed before their range is removed from this list.
        List<Quote> removedQuotes = subList(startIndex, startIndex + items.size());
        quoteService.unsubscribeQuotes(removedQuotes);
        removeRange(startIndex, endIndex);
    }

    @Override
    public void addedItems(List<Security> items, int startIndex, int endIndex) {
        Map<Security, Quote> quoteMap = quoteService.getQuotes(items);
        // Show them in the original sort order
        List<Quote> originalSortOrder = new ArrayList<>(items.size());
        // The map serves only for lookup, so quotes are placed by walking the securities in their
        // incoming order.
        for (Security security : items) {
            Quote quote = quoteMap.get(security);
            originalSortOrder.add(quote);
        }
        addAll(startIndex, originalSortOrder);
    }

    public void setSecurities(BouleArray<Security> securities) {
        // Null is rejected here because invalidateCollection reads securities right away.
        if (null == securities) {
            throw new IllegalArgumentException("Securities cannot be null");
        }
        securitiesObserver.setSource(securities);
        this.securities = securities;
        invalidateCollection();
    }

    protected void invalidateCollection() {
        // Unsubscribes every current quote, then rebuilds the whole list from index 0.
        quoteService.unsubscribeQuotes(this);
        clear();
        addedItems(securities, 0, securities.size());
    }

}
