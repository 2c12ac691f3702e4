/*
 * Keeps a Quote for each security in an observed BouleArray, subscribing through QuoteService as
 * securities arrive and unsubscribing as they leave. setSecurities attaches the observer and
 * rebuilds the whole map, after which the observer callbacks apply adds and removals one batch at
 * a time. Quotes come from getQuotes and are keyed through Quote.KEY_ACCESSOR, and getAsMap
 * exposes the same contents as a Map view. tearDown unsubscribes everything and detaches the
 * observer.
 */
package com.cylania.trade.util;

import com.cylania.boule.BouleArray;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.MapUtil;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The asset type on each security in the values
 * of the provided QuoteLookup must not have changed
 * after it is set on the lookup
 */
public class SecurityToQuoteMap extends ArrayProxyMap<Security, Quote> {
	
	private final QuoteService quoteService;
	
	public SecurityToQuoteMap(QuoteService quoteService) {
		super(Quote.class, Quote.KEY_ACCESSOR);
		this.quoteService = quoteService;
		adapter = MapUtil.asMap(this);
	}
	
	private final BouleArrayObserver<Security> securitiesObserver = new BouleArrayObserver<Security>(
			new BouleArrayObserver.Callback<Security>() {
				@Override
				public void removedItems(List<Security> items, int startIndex, int endIndex) {
					// Quotes are looked up before removeByKeys runs, because once they are removed
					// they can no longer be found to unsubscribe.
					Collection<Quote> removedQuotes = findByKeys(items);
					quoteService.unsubscribeQuotes(removedQuotes);
					removeByKeys(items);
				}
				@Override
				public void addedItems(List<Security> items, int startIndex, int endIndex) {
					SecurityToQuoteMap.this.addedItems(items);
				}
			}
	);
	
	protected void addedItems(List<Security> items) {
		Map<Security, Quote> quoteMap = quoteService.getQuotes(items);
		addAll(quoteMap.values());
	}

	private BouleArray<Security> securities;
	public QuoteService getQuoteService() {
		return quoteService;
	}
	public BouleArray<Security> getSecurities() {
		return securities;
	}
	public void setSecurities(BouleArray<Security> securities) {
		if (null == securities) {
			throw new IllegalArgumentException("Securities cannot be null");
		}
		securitiesObserver.setSource(securities);
		this.securities = securities;
		invalidateCollection();
	}
	
	protected void invalidateCollection() {
		// Unsubscribing comes before clear so the current quotes are still held when the service
		// is told to drop them; addedItems then fetches quotes again for every security in the
		// array given to setSecurities.
		quoteService.unsubscribeQuotes(this);
		clear();
		addedItems(this.securities);
	}
	
	private final Map<Security, Quote> adapter;
	public Map<Security, Quote> getAsMap() {
		return adapter;
	}
	
	@Override
	public void tearDown() {
		// On tearDown all current quotes are unsubscribed and cleared, and observation stops.
		quoteService.unsubscribeQuotes(this);
		clear();
		securitiesObserver.setSource(null);
	}
	
}
