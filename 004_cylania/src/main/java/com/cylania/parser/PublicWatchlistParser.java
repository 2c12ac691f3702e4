/*
 * Reads one watchlist wrapped under a "watchlist" key into the given Watchlist, setting its name
 * and appending one Security per entry. Each entry's symbol is upper-cased and passed both as the
 * symbol and as the third toSecurity argument.
 */
package com.cylania.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.Watchlist;
import com.cylania.tda.util.TdaSymbolUtil;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.StringUtil;

public class PublicWatchlistParser implements RequestStateModelParser<Watchlist> {
    @Override
    public void parse(Watchlist watchlist, SourceHelper source) {
        parseWatchlist(watchlist, source.getChild("watchlist"));
    }

    private Watchlist parseWatchlist(Watchlist watchlist, SourceHelper watchlistSource) {
        watchlist.setName(watchlistSource.getString("name"));
        // Entries are appended to the passed-in watchlist, so anything it already holds is kept.
        for (SourceHelper entrySource : watchlistSource.getChildren("entries")) {
            watchlist.add(parseSecurity(entrySource));
        }
        return watchlist;
    }

    private Security parseSecurity(SourceHelper securitySource) {
        String symbol = securitySource.getString("symbol").toUpperCase();
        String assetTypeString = securitySource.getString("asset_type");
        // An empty symbol or asset type aborts the whole parse with IllegalStateException. Entries
        // added before the failing one stay in the watchlist.
        if (!StringUtil.isPresent(assetTypeString) || !StringUtil.isPresent(symbol))
            throw new IllegalStateException("assetType and symbol must be present");
        AssetType assetType = AssetType.parse(assetTypeString);
        return TdaSymbolUtil.toSecurity(symbol, assetType, symbol);
    }
}
