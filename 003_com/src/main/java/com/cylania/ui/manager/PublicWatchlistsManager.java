/*
 * Declares read access to the published watchlists and a way to load them again.
 */
package com.cylania.ui.manager;

import com.cylania.model.Watchlists;

/**
 * The read-only watchlists published for everyone.
 */
public interface PublicWatchlistsManager {

    Watchlists getPublicWatchlists();

    /**
     * Loads the public watchlists again, for when they are known to have changed.
     */
    void reloadPublicWatchlists();
}
