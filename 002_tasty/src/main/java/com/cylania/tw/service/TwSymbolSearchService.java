/*
 * Runs symbol lookups through TwHttpClient. search sends free text and getInfo sends exact
 * symbols. Both hand a new SymbolSearchResults to show, with parseResults as the parser, and
 * return that object. parseResults builds a Security for each item and adds a result for it.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.SymbolSearchResult;
import com.cylania.model.SymbolSearchResults;
import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.URLUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Symbol lookup on the brokerage's symbol search (no sign-in):
 * GET symbols/search/{query} for free text and GET symbols/info?symbols=A,B for exact symbols,
 * both answering {"data": {"items": [{"symbol", "description", "instrument-type"}]}}; a futures
 * product that has a liquidity pool also carries "is-liquidity-pool": true.
 */
@Singleton
public class TwSymbolSearchService {

    private final TwHttpClient symbolSearchHttpClient;

    @Inject
    public TwSymbolSearchService(TwHttpClient symbolSearchHttpClient) {
        this.symbolSearchHttpClient = symbolSearchHttpClient;
    }

    public SymbolSearchResults search(String query) {
        SymbolSearchResults results = new SymbolSearchResults(query);
        // The query is encoded as one path component, so a slash or a space in it cannot split the
        // path.
        symbolSearchHttpClient.show(results, TwSymbolSearchService::parseResults, "symbols", "search", URLUtil.encodeComponent(query));
        return results;
    }

    public SymbolSearchResults getInfo(Collection<Security> securities) {
        // Only getSymbol of each security is sent; none of its other fields reach the request.
        List<String> symbols = new ArrayList<>(securities.size());
        for (Security security : securities) {
            symbols.add(security.getSymbol());
        }
        return getInfo(symbols.toArray(new String[0]));
    }

    public SymbolSearchResults getInfo(String... symbols) {
        // No query text is attached, since these results come from exact symbols.
        SymbolSearchResults results = new SymbolSearchResults(null);
        // The symbols are joined with commas into one parameter: {"SPY", "QQQ"} becomes
        // symbols=SPY,QQQ.
        RequestParameters params = new RequestParameters().add("symbols", String.join(",", symbols));
        symbolSearchHttpClient.show(params, results, TwSymbolSearchService::parseResults, "symbols", "info");
        return results;
    }

    static void parseResults(SymbolSearchResults results, SourceHelper data) {
        for (SourceHelper item : data.getChildren("items")) {
            String symbol = item.getString("symbol");
            Security security = TwSymbolUtil.toSecurity(symbol, item.getString("instrument-type"));
            // The symbol and asset type are taken from the Security that TwSymbolUtil built, not
            // from the raw item, so they follow that utility's form.
            SymbolSearchResult result = new SymbolSearchResult(security.getSymbol(), item.getString("description"),
                    security.getAssetType(), security);
            result.setLiquidity(item.getBoolean("is-liquidity-pool"));
            results.add(result);
        }
        // The results are marked loaded only after every item has been added to them.
        results.setLoaded();
    }
}
