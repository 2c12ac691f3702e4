/*
 * Wraps another watchlist service and keeps each account's watchlists after the first fetch.
 * Create, update and delete go straight to the wrapped service and leave the stored lists
 * untouched, so the stored lists stay as first fetched until clearCache runs.
 */
package com.cylania.service;

import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.trade.model.Account;

import java.util.HashMap;
import java.util.Map;

public class CachingWatchlistService implements WatchlistService {

	private final WatchlistService delegate;
	
	private final Map<Account,Watchlists> cache = new HashMap<>(5);
	private final Map<Account,Watchlist> watchlistCache = new HashMap<>(5);
	
	public CachingWatchlistService(final WatchlistService delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public Watchlists getWatchlists(final Account account) {
		// A null from the delegate is stored but still reads as a miss, so the next call asks the
		// delegate again.
		Watchlists watchlists = cache.get(account);
		if(null==watchlists){
			watchlists = delegate.getWatchlists(account);
			cache.put(account, watchlists);
		}
		return watchlists;
	}

	@Override
	public Watchlist createWatchlist(final Account account, final Watchlist watchlist) {
		return delegate.createWatchlist(account, watchlist);
	}

	@Override
	public Watchlist updateWatchlist(final Account account, final Watchlist watchlist) {
		return delegate.updateWatchlist(account, watchlist);
	}

	@Override
	public Watchlist deleteWatchlist(final Account account, final Watchlists watchlists, final Watchlist watchlistToDelete) {
		return delegate.deleteWatchlist(account, watchlists, watchlistToDelete);
	}
	
	/**
	 * Empties the per-account lists map, so each account's next getWatchlists call goes to the
	 * delegate.
	 */
	public void clearCache(){
		cache.clear();
	}

}
