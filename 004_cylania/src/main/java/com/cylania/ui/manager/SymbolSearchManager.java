/*
 * Keeps the user's recently used symbols in the preferences, most recent first, free of repeats
 * and at most RECENT_SECURITY_LIMIT long. It also passes symbol searches through to the symbol
 * search service. getRecentSearches turns the stored symbols back into results through the
 * service's getInfo.
 */
package com.cylania.ui.manager;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.model.SymbolSearchResults;
import com.cylania.service.QuoteService;
import com.cylania.service.SymbolSearchService;
import com.cylania.trade.model.Security;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SymbolSearchManager {
    public static final int RECENT_SECURITY_LIMIT = 10;

    private final PreferenceManager preferenceManager;
    private final SymbolSearchService symbolSearchService;

    @Inject
    public SymbolSearchManager(QuoteService quoteService,
                               PreferenceManager preferenceManager,
                               SymbolSearchService symbolSearchService) {
        this.preferenceManager = preferenceManager;
        this.symbolSearchService = symbolSearchService;
    }

    public SymbolSearchResults getRecentSearches() {
        String[] recentSymbols = preferenceManager.getUser().getPreference().getRecentSymbols();
        return symbolSearchService.getInfo(recentSymbols);
    }

    public void addRecentSearchSymbol(Security security) {
        if (null == security) {
            return;
        }
        String symbol = DXSymbolUtil.toSymbol(security);
        String[] recentSymbols = preferenceManager.getUser().getPreference().getRecentSymbols();
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before remove
        // and add(0, ...) change it.
        List<String> recentList = new ArrayList<>(Arrays.asList(recentSymbols));
        // Example: with ten stored symbols, a new one makes eleven, and the last, oldest symbol is
        // dropped. A symbol that is already stored moves to the front, and the size stays ten.
        recentList.remove(symbol);
        recentList.add(0, symbol);
        if (recentList.size() > RECENT_SECURITY_LIMIT) {
            recentList.remove(recentList.size() - 1);
        }
        preferenceManager.getUser().getPreference().setRecentSymbols(recentList.toArray(new String[recentList.size()]));
    }

    public SymbolSearchResults search(String symbol) {
        return symbolSearchService.search(symbol);
    }

}
