/*
 * Reads and writes watchlists through a read-write DAO bound to the watchlists resource, with
 * TwWatchlistParser for decoding and TwWatchlistSerializer for encoding. The service passes itself
 * to the DAO as its adapter, so the DAO gets each watchlist's identifier from extractId. Create,
 * update and delete forward the watchlist straight to the DAO.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.Account;
import com.cylania.tw.dao.TwDaoAdapter;
import com.cylania.tw.dao.TwReadWriteDao;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwWatchlistParser;
import com.cylania.tw.serializer.TwWatchlistSerializer;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.LruCache;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwWatchlistService implements WatchlistService, TwDaoAdapter<Watchlist> {
	private final TwReadWriteDao<Watchlist> dao;

	@Inject
	public TwWatchlistService(final TwHttpClient twHttpClient, final JsonBuilderFactory jsonBuilderFactory) {
		dao = new TwReadWriteDao<>(twHttpClient
			, "watchlists"
			, this
			, new TwWatchlistParser()
			, new TwWatchlistSerializer()
			, jsonBuilderFactory);
	}

	@Override
	public String extractId(final Watchlist target) {
		return target.getName();
	}

	public Watchlists getWatchlists(final Account account) {
		// The creator ignores its source and returns a new, empty Watchlist on every call.
		return dao.index(new LruCache.Function<SourceHelper, Watchlist>() {
			@Override
			public Watchlist apply(final SourceHelper sourceHelper) {
				return new Watchlist();
			}
		}, new Watchlists());
	}

	public Watchlist createWatchlist(final Account account, final Watchlist watchlist) {
		return dao.create(watchlist);
	}

	public Watchlist updateWatchlist(Account account, Watchlist watchlist) {
		return dao.update(watchlist);
	}

	public Watchlist deleteWatchlist(Account account, Watchlists watchlists, Watchlist watchlist) {
		return dao.delete(watchlist);
	}
}
