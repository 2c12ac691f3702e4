/*
 * Serves the public watchlists as a read-only WatchlistService: getWatchlists lists them through a
 * TwReadOnlyDao bound to the public-watchlists path, keyed by watchlist name and parsed by
 * TwWatchlistParser, while create, update and delete always throw.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.Account;
import com.cylania.tw.dao.TwReadOnlyDao;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwWatchlistParser;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The public (shared, read-only) watchlists on the brokerage API: GET public-watchlists answers
 * data.items, each with a name and watchlist-entries like a personal watchlist. The lists are
 * the same for every account; changing them is not allowed.
 */
@Singleton
public class TwPublicWatchlistService implements WatchlistService {
    public static final String PATH = "public-watchlists";

    private final TwReadOnlyDao<Watchlist> dao;

    @Inject
    public TwPublicWatchlistService(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory) {
        // One DAO is built per service instance and reused for every request.
        dao = new TwReadOnlyDao<>(twHttpClient, PATH, Watchlist::getName, new TwWatchlistParser());
    }

    /**
     * Filled asynchronously; the lists are read-only.
     */
    @Override
    public Watchlists getWatchlists(Account account) {
        // Each call passes a new Watchlists collection to the DAO and returns it, with each item
        // created through the lambda before the parser fills it.
        return dao.index(source -> new Watchlist(true), new Watchlists(5, true));
    }

    @Override
    public Watchlist createWatchlist(Account account, Watchlist watchlist) {
        // All three changes throw UnsupportedOperationException without contacting the server, so
        // callers that may hold a public list have to avoid these calls or catch the exception.
        throw new UnsupportedOperationException("Creating public watchlist is not allowed");
    }

    @Override
    public Watchlist updateWatchlist(Account account, Watchlist watchlist) {
        throw new UnsupportedOperationException("Updating public watchlist is not allowed");
    }

    @Override
    public Watchlist deleteWatchlist(Account account, Watchlists watchlists, Watchlist watchlist) {
        throw new UnsupportedOperationException("Deleting public watchlist is not allowed");
    }
}
