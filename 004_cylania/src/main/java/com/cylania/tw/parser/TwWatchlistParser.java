/*
 * Builds one Watchlist from its source. It sets the name and group name, then adds one Security
 * per "watchlist-entries" element, built by TwSymbolUtil from the entry's symbol and instrument
 * type. Entries are added in source order, and the watchlist is then marked loaded.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.Watchlist;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.RequestStateModelParser;

public class TwWatchlistParser implements RequestStateModelParser<Watchlist> {
    @Override
    public void parse(Watchlist watchlist, SourceHelper sourceHelper) {
        watchlist.setName(sourceHelper.get("name"));
        watchlist.setGroupName(sourceHelper.get("group-name"));

        for (SourceHelper entrySource : sourceHelper.getChildren("watchlist-entries")) {
            Security security = TwSymbolUtil.toSecurity(entrySource.get("symbol"), entrySource.get("instrument-type"));
            watchlist.add(security);
        }

        watchlist.setLoaded();
    }
}
