/*
 * Declares account-scoped watchlist operations: listing an account's watchlists, and creating,
 * updating or deleting one watchlist.
 */
package com.cylania.service;

import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.trade.model.Account;

public interface WatchlistService {
    Watchlists getWatchlists (Account account);

    Watchlist createWatchlist (Account account, Watchlist watchlist);

    Watchlist updateWatchlist (Account account, Watchlist watchlist);

    Watchlist deleteWatchlist (Account account, Watchlists watchlists, Watchlist watchlist);
}
