/*
 * Wraps another news service and keeps each security's news list with the time it was fetched. The
 * stored list is returned until the configured duration has passed, and then it is fetched again.
 * Item content is always passed straight to the wrapped service.
 */
package com.cylania.service;

import com.cylania.model.NewsItem;
import com.cylania.model.NewsItems;
import com.cylania.trade.model.Security;
import com.cylania.util.Tuple;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class CachingNewsService implements NewsService {

	/**
	 * 15 * 60 * 1000 = 900000 ms, which is fifteen minutes.
	 */
	public static final long DEFAULT_CACHE_DURATION_IN_MILLIS = 15l * 60l * 1000l;

	private final NewsService delegate;
	private final Map<Security, Tuple<NewsItems, Date>> cache;
	private final long cacheDurationInMillis;

	public CachingNewsService(final NewsService delegate, final long cacheDurationInMillis) {
		this.delegate = delegate;
		this.cache = new HashMap<>(5);
		this.cacheDurationInMillis = cacheDurationInMillis;
	}

	public CachingNewsService(final NewsService delegate) {
		this(delegate, DEFAULT_CACHE_DURATION_IN_MILLIS);
	}

	public Map<Security, Tuple<NewsItems, Date>> getCache(){
		return cache;
	}

	public void clearCache(){
		cache.clear();
	}

	@Override
	public NewsItems getNewsBySecurity(final Security security) {
		NewsItems newsItems = null;
		final Tuple<NewsItems,Date> tuple = cache.get(security);
		// Whatever the delegate returns, null included, is stored with a fresh timestamp, so a
		// null result is also served from the cache until it expires.
		if (null == tuple || isExpired(tuple.getSecond())) {
			newsItems = delegate.getNewsBySecurity(security);
			cache.put(security, new Tuple<>(newsItems, new Date()));
		} else {
			newsItems = tuple.getFirst();
		}
		return newsItems;
	}

	@Override
	public NewsItem getNewsItemContent(final NewsItem newsItem) {
		return delegate.getNewsItemContent(newsItem);
	}

	/**
	 * An entry expires once the elapsed time reaches the duration. With the default, an entry
	 * fetched at t is refetched from t+900000 ms on, and a duration of zero refetches on every
	 * call.
	 */
	private boolean isExpired(final Date lastUpdated) {
		return new Date().getTime() - lastUpdated.getTime() >= cacheDurationInMillis;
	}

}
