/*
 * Turns text from the search field into filtered results exposed as read-only observable
 * properties. search() starts a service query and records it as pending. The completion listener
 * stores the answer only if that query is still pending, then publish() builds a filtered copy.
 * setSearchFilter() runs publish() again on the stored answer without a new query, and a blank
 * search clears everything.
 */
package tasty.ui;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.model.SymbolSearchResult;
import com.cylania.model.SymbolSearchResults;
import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.service.SymbolSearchFilter;
import com.cylania.trade.model.AssetType;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.refinitiv.CachingRefinitivResearchService;
import com.cylania.tw.service.TwSymbolSearchService;
import com.cylania.ui.manager.NestedWatchlistsManager;

import javax.inject.Inject;

import tasty.icon.FontIcon;
import com.cylania.desktop.icon.GlyphIcon;
import tasty.icon.TastyworksIcon;

/**
 * Runs the searches of the symbol search field and holds their outcome: the results of the latest
 * query that the chosen category lets through, and the header the results popup shows when nothing
 * matched. An answer to an older query is dropped once a newer query has been asked.
 */
public class SymbolSearchManager extends BouleObject {

    public enum Property implements Key {
        symbolSearchResults,
        notFoundHeaderText
    }

    private final TwSymbolSearchService symbolSearchService;

    private final BouleReadOnlyWrapperProperty<SymbolSearchResults> symbolSearchResults =
            new BouleReadOnlyWrapperProperty<>(this, Property.symbolSearchResults);
    private final BouleReadOnlyWrapperProperty<String> notFoundHeaderText =
            new BouleReadOnlyWrapperProperty<>(this, Property.notFoundHeaderText, "");

    private SymbolSearchFilter searchFilter = SymbolSearchFilter.ALL;
    /**
     * The query whose answer may still be shown. A newer search() replaces it, so the listeners of
     * older queries return early.
     */
    private SymbolSearchResults pending;
    /**
     * The latest accepted answer, kept unfiltered so a later filter change can be applied to it
     * again.
     */
    private SymbolSearchResults answered;

    @Inject
    public SymbolSearchManager(AppSession appSession, AppTwSession appTwSession,
                               TwSymbolSearchService symbolSearchService, RunLoop runLoop,
                               NestedWatchlistsManager nestedWatchlistsManager,
                               CachingRefinitivResearchService researchService) {
        this.symbolSearchService = symbolSearchService;
    }

    /**
     * Asks the server for the symbols matching the text; a blank text clears the results.
     */
    public void search(String text) {
        // Null, empty and whitespace-only text all clear. Clearing pending also makes any query
        // still in flight be ignored when it completes.
        if (null == text || text.trim().isEmpty()) {
            pending = null;
            answered = null;
            notFoundHeaderText.set("");
            symbolSearchResults.set(null);
            return;
        }
        // Trimmed, so " x " and "x" send the same query and the header quotes the trimmed text.
        final String query = text.trim();
        final SymbolSearchResults results = symbolSearchService.search(query);
        pending = results;
        results.addCompleteListener(rs -> {
            // Identity check: only the listener of the most recent query publishes.
            if (pending != results) {
                return;
            }
            // A query that completed without loading is treated as an empty answer for the same
            // text, so the not-found header still appears.
            answered = results.isLoaded() ? results : new SymbolSearchResults(query);
            publish();
        });
    }

    /**
     * Narrows the results of the latest answered query to one category.
     */
    public void setSearchFilter(SymbolSearchFilter searchFilter) {
        // Null falls back to ALL, so publish() never calls accepts on null.
        this.searchFilter = null == searchFilter ? SymbolSearchFilter.ALL : searchFilter;
        // Before any answer only the filter is stored; it takes effect when the next answer
        // arrives.
        if (null != answered) {
            publish();
        }
    }

    public SymbolSearchFilter getSearchFilter() {
        return searchFilter;
    }

    private void publish() {
        // Builds a fresh set rather than filtering answered in place, so answered keeps every
        // result for later filter changes.
        final SymbolSearchResults shown = new SymbolSearchResults(answered.getQuery());
        for (SymbolSearchResult result : answered) {
            if (searchFilter.accepts(result)) {
                shown.add(result);
            }
        }
        // Marked loaded because it is built from an answer that is already complete.
        shown.setLoaded();
        // The header is set only when the filter leaves nothing. A non-empty set clears it, so a
        // stale header never stays beside results.
        notFoundHeaderText.set(shown.isEmpty() ? "No results for \u201c" + answered.getQuery() + "\u201d" : "");
        symbolSearchResults.set(shown);
    }

    public SymbolSearchResults getSymbolSearchResults() {
        return symbolSearchResults.get();
    }

    public ReadOnlyProperty<SymbolSearchResults> symbolSearchResultsProperty() {
        return symbolSearchResults.getReadOnlyProperty();
    }

    public ReadOnlyProperty<String> notFoundHeaderTextProperty() {
        return notFoundHeaderText.getReadOnlyProperty();
    }

    /**
     * The icon shown for a result whose company logo cannot be loaded: futures get the futures
     * icon, everything else the chart icon.
     */
    public static FontIcon getAssetTypeIcon(SymbolSearchResult result) {
        // A null result, or one with no asset type, gets the chart icon.
        final AssetType assetType = null == result ? null : result.getAssetType();
        if (null != assetType && (assetType.isFutures() || assetType.isFuturesOption())) {
            return TastyworksIcon.STRATEGY_FUTURES;
        }
        return GlyphIcon.STATS;
    }
}
