/*
 * Declares access to the current account's personal watchlists and a check whether a name is
 * already taken among them.
 */
package com.cylania.ui.manager;

import com.cylania.model.Watchlists;

/**
 * The user's own watchlists of the current account.
 */
public interface PersonalWatchlistsManager {

    Watchlists getPersonalWatchlists();

    /**
     * True when a writable personal watchlist already has this exact name.
     */
    boolean doesPersonalWatchlistExist(String name);
}
