/*
 * Combines the user's personal watchlists with the public ones behind one manager. Personal lists
 * and most of their edits are delegated to an inner WatchlistsManager built in the constructor.
 * Creating lists and adding securities in bulk or from a CSV go straight to the personal watchlist
 * service. Public lists live in one Watchlists instance refilled by each reload. start loads both,
 * findWatchlistByName waits for both, and tearDown empties both so the next start reloads them.
 */
package com.cylania.ui.manager;

import com.cylania.boule.TearDownable;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.runloop.RunLoop;
import com.cylania.runtime.util.ApacheCsvReader;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * The watchlists the user can pick from: the personal ones of the current account (the
 * multi-account positions watchlist in the first slot), which it edits through the personal
 * watchlist service, and the read-only public ones, which it only loads. Personal list edits are
 * those of WatchlistsManager, which it uses for them.
 */
public class NestedWatchlistsManager implements PersonalWatchlistsManager, PublicWatchlistsManager, TearDownable {
    /**
     * Orders names alphabetically whatever their case; of two names that differ only in case, the
     * one with lower case letters comes first ("abc" before "ABC").
     */
    public static final Comparator<String> LOWER_CASE_FIRST = String.CASE_INSENSITIVE_ORDER.thenComparing(Comparator.reverseOrder());

    /**
     * A symbol column is looked for in the first rows of an imported CSV only.
     */
    private static final int CSV_HEADER_ROWS = 10;

    private final TradeSession tradeSession;
    /**
     * Two services of the same type: the first answers only for the public lists, the second for
     * all personal list requests.
     */
    private final WatchlistService publicWatchlistService;
    private final WatchlistService watchlistService;
    /**
     * Built here rather than injected, with the same session and personal service. The personal
     * lists it holds are therefore the ones this manager returns and adds to.
     */
    private final WatchlistsManager personalWatchlistsManager;
    /**
     * One instance for the manager's life, so views observing it see later reloads.
     */
    private final Watchlists publicWatchlists = new Watchlists(5, true);

    @Inject
    public NestedWatchlistsManager(TradeSession tradeSession, WatchlistService publicWatchlistService,
                                   WatchlistService watchlistService, SelectedAccountsManager selectedAccountsManager,
                                   RunLoop runLoop) {
        this.tradeSession = tradeSession;
        this.publicWatchlistService = publicWatchlistService;
        this.watchlistService = watchlistService;
        this.personalWatchlistsManager = new WatchlistsManager(runLoop, tradeSession, selectedAccountsManager, watchlistService);
    }

    /**
     * Loads the personal and public watchlists of the session.
     */
    public void start() {
        // The return value is dropped; the call is made only for what the inner manager does when
        // its lists are asked for.
        getPersonalWatchlists();
        reloadPublicWatchlists();
    }

    /**
     * The personal watchlists, the ones that can be edited.
     */
    public Watchlists getWatchlists() {
        return personalWatchlistsManager.getWatchlists();
    }

    @Override
    public Watchlists getPersonalWatchlists() {
        return personalWatchlistsManager.getWatchlists();
    }

    @Override
    public Watchlists getPublicWatchlists() {
        return publicWatchlists;
    }

    /**
     * The loaded lists replace the held ones once the request succeeds; a failed request keeps
     * them and reports its error on the held list while it has not loaded yet.
     */
    @Override
    public void reloadPublicWatchlists() {
        // A separate Watchlists object per request, so the held instance keeps its observers and
        // contents until the new one succeeds; the current account decides which lists are loaded.
        final Watchlists loading = publicWatchlistService.getWatchlists(tradeSession.getCurrentAccount());
        loading.addCompleteListener(state -> {
            if (state.isLoaded()) {
                // Clear then addAll replaces the contents in place, so observers of
                // publicWatchlists stay attached.
                publicWatchlists.clear();
                publicWatchlists.addAll(loading);
                // An error left by an earlier failed reload is reset first, so the instance ends
                // up plainly loaded.
                if (publicWatchlists.isError()) {
                    publicWatchlists.resetRequestState();
                }
                publicWatchlists.setLoaded();
            } else if (!publicWatchlists.isCompleted()) {
                publicWatchlists.setErrorMessage(state.getErrorMessage(), state.getStatusCode());
            }
        });
    }

    @Override
    public boolean doesPersonalWatchlistExist(String name) {
        return personalWatchlistsManager.personalWatchlistExists(name);
    }

    /**
     * The first personal watchlist (the positions one once loaded), else the first public one;
     * null while neither has any.
     */
    public Watchlist getDefaultWatchlist() {
        final Watchlists personal = getPersonalWatchlists();
        // An empty personal list falls through to the public ones just as a missing one does.
        if (null != personal && !personal.isEmpty()) {
            return personal.get(0);
        }
        return publicWatchlists.isEmpty() ? null : publicWatchlists.get(0);
    }

    /**
     * Resolves, once the personal and public lists have loaded, to the watchlist of that name
     * (personal ones first), or to the default watchlist when none has it.
     */
    public WrappedRequestState<Watchlist> findWatchlistByName(String name) {
        final WrappedRequestState<Watchlist> result = new WrappedRequestState<>();
        // The public listener is added only once the personal lists complete, so the lookup runs
        // after both have completed, whether loaded or failed.
        getPersonalWatchlists().addCompleteListener(personal ->
            publicWatchlists.addCompleteListener(published -> {
                // Example: with personal [Positions, Tech] and public [Tech, Energy], Tech gives
                // the personal one, Energy the public one, and an unknown name gives Positions,
                // the default.
                final Watchlist found = findByName(getPersonalWatchlists(), name);
                result.setLoaded(null != found ? found
                        : null != findByName(publicWatchlists, name) ? findByName(publicWatchlists, name) : getDefaultWatchlist());
            }));
        return result;
    }

    private static Watchlist findByName(Watchlists watchlists, String name) {
        // A null list or name finds nothing; names match exactly, case included, and the first
        // match wins.
        if (null == watchlists || null == name) {
            return null;
        }
        for (Watchlist watchlist : watchlists) {
            if (name.equals(watchlist.getName())) {
                return watchlist;
            }
        }
        return null;
    }

    /**
     * Returns at once; the new watchlist joins the personal lists only once its create request
     * has loaded.
     */
    public Watchlist createWatchlist(String name, Collection<Security> securities) {
        final Watchlist newWatchlist = new Watchlist();
        newWatchlist.setName(name);
        newWatchlist.addAll(securities);
        // The watchlist's own request state is what the listener below watches; a failed create
        // never joins the personal lists.
        watchlistService.createWatchlist(tradeSession.getCurrentAccount(), newWatchlist);
        newWatchlist.addCompleteListener(state -> {
            if (state.isLoaded()) {
                getPersonalWatchlists().add(newWatchlist);
            }
        });
        return newWatchlist;
    }

    public Watchlist cloneWatchList(Watchlist watchlist, String name) {
        return personalWatchlistsManager.cloneWatchList(watchlist, name);
    }

    public Watchlist deleteWatchlist(Watchlist watchlist) {
        return personalWatchlistsManager.deleteWatchlist(watchlist);
    }

    public RequestState addSecurityToWatchlist(Security security, Watchlist watchlist) {
        return personalWatchlistsManager.addSecurityToWatchlist(security, watchlist);
    }

    public RequestState removeSecurityFromWatchlist(Security security, Watchlist watchlist) {
        return personalWatchlistsManager.removeSecurityFromWatchlist(security, watchlist);
    }

    public RequestState moveSecurityInWatchlistByIndex(Watchlist watchlist, int sourceIndex, int dropIndex) {
        return personalWatchlistsManager.moveSecurityInWatchlistByIndex(watchlist, sourceIndex, dropIndex);
    }

    /**
     * Adds the securities not yet in the watchlist and saves it once; an error when there is no
     * watchlist, it is read-only, or none of them is new.
     */
    public RequestState addSecuritiesToWatchlist(Collection<Security> securities, Watchlist watchlist) {
        // The checks run in order (missing arguments, read-only list, nothing new), and none of
        // them sends a request.
        if (null == securities || null == watchlist) {
            return RequestState.error("Symbols or Watchlist missing");
        }
        if (watchlist.isReadOnly()) {
            return RequestState.error("Cannot add securities to readonly watchlist");
        }
        boolean added = false;
        for (Security security : securities) {
            // add answers whether the security was new, so nulls and repeats are skipped. Adding
            // [A, B] to a list holding A adds only B and sends one update.
            if (null != security && watchlist.add(security)) {
                added = true;
            }
        }
        if (!added) {
            return RequestState.error("Symbols already in Watchlist");
        }
        // The list is changed locally before the update is sent, so it already shows the new
        // securities while the save is pending.
        return watchlistService.updateWatchlist(tradeSession.getCurrentAccount(), watchlist);
    }

    /**
     * Adds the symbols of the CSV's symbol column: the first cell naming "symbol" (any case) in the
     * first ten rows heads it, and each symbol below it that parses adds its underlying.
     */
    public RequestState importCsvToWatchlist(Watchlist watchlist, ApacheCsvReader csvReader) {
        final List<List<String>> records = csvReader.getRecords();
        if (records.isEmpty()) {
            return RequestState.error("Empty file");
        }
        int headerRow = -1;
        int symbolColumn = -1;
        // The loop ends at the first row with a match, taking the first matching column in it.
        // Because contains is used, a cell such as Underlying Symbol also qualifies. With a header
        // Account,Symbol,Qty in row 2, headerRow is 2 and symbolColumn is 1.
        for (int row = 0; row < Math.min(CSV_HEADER_ROWS, records.size()) && headerRow < 0; row++) {
            final List<String> record = records.get(row);
            for (int column = 0; column < record.size(); column++) {
                if (record.get(column).toLowerCase().contains("symbol")) {
                    headerRow = row;
                    symbolColumn = column;
                    break;
                }
            }
        }
        if (headerRow < 0) {
            return RequestState.error("Unable to process file: please make sure the file contains 'Symbol' within the first 10 rows");
        }

        final List<Security> securities = new ArrayList<>();
        for (List<String> record : records.subList(headerRow + 1, records.size())) {
            // Rows too short to have a cell in the symbol column are skipped instead of throwing.
            if (symbolColumn >= record.size()) {
                continue;
            }
            // Trimmed and upper-cased first, so the cell " abc " is parsed as ABC; blank cells are
            // skipped.
            final String symbol = record.get(symbolColumn).trim().toUpperCase();
            if (!StringUtil.isPresent(symbol)) {
                continue;
            }
            final Security security = TwSymbolUtil.INSTANCE.parse(symbol);
            if (null != security) {
                // The underlying is added, so entries sharing one underlying add it once, the
                // repeats being dropped by addSecuritiesToWatchlist.
                securities.add(security.getUnderlyingSecurity());
            }
        }
        // A file whose symbols all fail to parse reaches this call with an empty list and gets the
        // "Symbols already in Watchlist" error.
        return addSecuritiesToWatchlist(securities, watchlist);
    }

    /**
     * Forgets the loaded lists, so the next start loads them for the then current account.
     */
    @Override
    public void tearDown() {
        // Resetting the request state after clearing makes findWatchlistByName and reload failures
        // wait for the next load again.
        personalWatchlistsManager.tearDown();
        publicWatchlists.clear();
        publicWatchlists.resetRequestState();
    }
}
