/*
 * Reads the public_watchlists array into a Watchlists collection, building one Watchlist (each
 * created with the flag true) per element and one Security per entry. Symbols are upper-cased and
 * passed both as the symbol and as the third toSecurity argument. Success is returned only after
 * every element is added; a bad entry throws instead of returning a failed state.
 */
package com.cylania.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.tda.util.TdaSymbolUtil;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.util.AsyncParser;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;

public class PublicWatchlistsParser implements AsyncParser<Watchlists, SourceHelper> {
    @Override
    public RequestState parse(Watchlists watchlists, SourceHelper source) {
        SourceArrayHelper watchlistArray = source.getArray("public_watchlists");
        for (int i = 0; i < watchlistArray.length(); i++) {
            // Watchlists are appended, so the collection's earlier contents are kept.
            watchlists.add(parseWatchlist(watchlistArray.getChild(i)));
        }
        return RequestState.success();
    }

    private Watchlist parseWatchlist(SourceHelper watchlistSource) {
        Watchlist watchlist = new Watchlist(true);
        watchlist.setName(watchlistSource.getString("name"));
        for (SourceHelper entrySource : watchlistSource.getChildren("entries")) {
            watchlist.add(parseSecurity(entrySource));
        }
        return watchlist;
    }

    private Security parseSecurity(SourceHelper securitySource) {
        String symbol = securitySource.getString("symbol").toUpperCase();
        String assetTypeString = securitySource.getString("asset_type");
        // Only the asset type is checked here, whereas PublicWatchlistParser also rejects an empty
        // symbol. Watchlists added before the throw remain in the collection.
        if (!StringUtil.isPresent(assetTypeString)) throw new IllegalStateException("assetType must not be empty");
        AssetType assetType = AssetType.parse(assetTypeString);
        return TdaSymbolUtil.toSecurity(symbol, assetType, symbol);
    }
}
