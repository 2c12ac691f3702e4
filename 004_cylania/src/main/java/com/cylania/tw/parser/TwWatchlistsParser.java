/*
 * Parses a list of watchlists. Each "items" element is read into a new Watchlist and added to the
 * container in source order; the container is then marked loaded.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.util.RequestStateModelParser;

public class TwWatchlistsParser implements RequestStateModelParser<Watchlists> {
    @Override
    public void parse(Watchlists watchlists, SourceHelper sourceHelper) {
        for (SourceHelper watchlistSource : sourceHelper.getChildren("items")) {
            watchlists.add(parseWatchlist(watchlistSource));
        }
        watchlists.setLoaded();
    }

    /**
     * Each call makes a fresh Watchlist and a fresh TwWatchlistParser. That parser keeps no
     * fields, so a new instance per element behaves the same as a shared one.
     */
    private Watchlist parseWatchlist(SourceHelper watchlistSource) {
        Watchlist watchlist = new Watchlist();
        new TwWatchlistParser().parse(watchlist, watchlistSource);
        return watchlist;
    }
}
