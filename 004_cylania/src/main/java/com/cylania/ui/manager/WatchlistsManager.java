/*
 * Caches the current account's watchlists, fetched once from the watchlist service, and sends
 * every edit to that service for whichever account is current. Edits include adding, removing,
 * moving, creating, cloning and deleting. getWatchlists fetches the collection lazily and
 * registers a completion listener. Once loading succeeds with an account present, that listener
 * puts the multi-account positions watchlist into slot 0. Mutating methods check for missing and
 * read-only lists first and return an error RequestState without calling the service. tearDown
 * drops the cache, so the next getWatchlists call fetches again.
 */
package com.cylania.ui.manager;

import com.cylania.boule.TearDownable;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.MultiAccountPositionWatchlist;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.runloop.RunLoop;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.RequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WatchlistsManager implements TearDownable {

    private final TradeSession tradeSession;
    private final WatchlistService watchlistService;
    /**
     * Filled by getWatchlists and cleared by tearDown; null means no fetch has started since
     * construction or the last teardown.
     */
    private Watchlists watchlists;
    /**
     * Placed at index 0 of the cached collection after each load, and torn down together with this
     * manager.
     */
    private final MultiAccountPositionWatchlist multiAccountWatchlist;

    @Inject
    public WatchlistsManager(RunLoop runLoop, TradeSession tradeSession,
            SelectedAccountsManager selectedAccountsManager, WatchlistService watchlistService) {
        // Builds the positions watchlist with an AsyncTaskService on the given run loop, then
        // delegates to the plain constructor.
        this(tradeSession, watchlistService,
                 new MultiAccountPositionWatchlist(selectedAccountsManager, new AsyncTaskService(runLoop))
        );
    }

    /**
     * Takes an already built positions watchlist, so a caller can supply one not tied to a run
     * loop.
     */
    public WatchlistsManager(TradeSession tradeSession,
            WatchlistService watchlistService,
            MultiAccountPositionWatchlist multiAccountPositionWatchlist) {
        this.tradeSession = tradeSession;
        this.watchlistService = watchlistService;
        this.multiAccountWatchlist = multiAccountPositionWatchlist;
    }

    public Watchlists getWatchlists() {
        // Only the first call, or the first after tearDown, reaches the service; later calls
        // return the same object, even while it is still loading.
        if (null == watchlists) {
            watchlists = watchlistService.getWatchlists(tradeSession.getCurrentAccount());

            watchlists.addCompleteListener(new RequestState.CompleteListener() {
                @Override
                public void onComplete(RequestState state) {
                    // The account is checked again at completion time because the current account
                    // may have been cleared while the request was in flight.
                    if (state.isLoaded() && null != tradeSession.getCurrentAccount()) {
                        addPositionsWatchlist();
                    }
                }
            });
        }

        return watchlists;
    }

    public boolean personalWatchlistExists(String name)
    {
        // Read-only lists are skipped, so a name that matches only a read-only list gives false;
        // names are compared exactly with String.equals.
        for (Watchlist watchlist:  getWatchlists())
        {
            if (watchlist.isReadOnly())
            {
                continue;
            }

            if (watchlist.getName().equals(name))
            {
                return true;
            }
        }

        return false;
    }


    /**
     * Works on the cached collection directly, so it must run after getWatchlists has created it;
     * the load listener calls it at that point.
     */
    public void addPositionsWatchlist() {
        watchlists.remove(0);
        watchlists.add(0, multiAccountWatchlist);
    }

    /**
     * Checks run in order: a missing argument, then a read-only list, then whether the list
     * accepted the security; only a successful local add is sent to the service.
     */
    public RequestState addSecurityToWatchlist(Security security, Watchlist watchlist) {
        if (null == security || null == watchlist) {
            return RequestState.error("Symbol or Watchlist missing");
        }

        if (watchlist.isReadOnly()) {
            return RequestState.error("Cannot add securities to readonly watchlist");
        }

        // A false return from add is reported as the security already being present, and nothing
        // is sent to the service.
        if (watchlist.add(security)) {
            return updateWatchlist(watchlist);
        } else {
            return RequestState.error("Symbol already in Watchlist");
        }
    }

    public RequestState removeSecurityFromWatchlist(Security security, Watchlist watchlist) {
        if (null == security || null == watchlist) {
            return RequestState.error("Symbol or Watchlist missing");
        }

        if (watchlist.isReadOnly()) {
            return RequestState.error("Cannot remove securities from readonly watchlist");
        }

        // A false return from remove is reported as the security being absent, and the service is
        // not called.
        if (watchlist.remove(security)) {
            return updateWatchlist(watchlist);
        } else {
            return RequestState.error("Symbol not found in Watchlist");
        }
    }

    public RequestState moveSecurityInWatchlistByIndex(Watchlist watchlist, int sourceIndex,
            int dropIndex) {
        if (null == watchlist || watchlist.isReadOnly()) {
            return RequestState.error("Can't mutate watchlist");
        }

        // Moving onto the same index succeeds without touching the list or the service.
        if (sourceIndex == dropIndex) {
            return RequestState.success();
        }

        // Example: [A,B,C] with sourceIndex 0 and dropIndex 3 removes A, leaving size 2; dropIndex
        // clamps to 2, giving [B,C,A].
        Security security = watchlist.remove(sourceIndex);

        // After the removal the list is one shorter, so clamping keeps a drop past the old end in
        // range.
        dropIndex = Math.min(dropIndex, watchlist.size());

        watchlist.add(dropIndex, security);

        return updateWatchlist(watchlist);
    }

    /**
     * Each edit sends the whole watchlist for the account that is current at call time.
     */
    private RequestState updateWatchlist(Watchlist watchlist) {
        return watchlistService.updateWatchlist(tradeSession.getCurrentAccount(), watchlist);
    }

    /**
     * The watchlist is returned before its request finishes. It joins the cache only when it
     * reports loaded, and only if a cache exists at that moment.
     */
    public Watchlist createWatchlist(String watchistName, final Security security) {
        final Watchlist newWatchlist = new Watchlist();
        newWatchlist.setName(watchistName);
        newWatchlist.add(security);
        watchlistService.createWatchlist(tradeSession.getCurrentAccount(), newWatchlist);
        newWatchlist.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                if (state.isLoaded() && null != watchlists) {
                    watchlists.add(newWatchlist);
                }
            }
        });

        return newWatchlist;
    }

    public Watchlist cloneWatchList(Watchlist watchlist, String name)
    {
        // Returns null when the source is missing or a personal list already has the name;
        // otherwise it copies all securities and creates the list as createWatchlist does.
        if (null == watchlist || personalWatchlistExists(name))
        {
            return null;
        }

        final Watchlist newWatchlist = new Watchlist();
        newWatchlist.setName(name);
        newWatchlist.addAll(watchlist);
        watchlistService.createWatchlist(tradeSession.getCurrentAccount(), newWatchlist);
        newWatchlist.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                if (state.isLoaded() && null != watchlists) {
                    watchlists.add(newWatchlist);
                }
            }
        });

        return newWatchlist;
    }

    public Watchlist deleteWatchlist(Watchlist watchlist) {
        if (null == watchlist) {
            return null;
        }

        // Only lists held in the cached collection go to the service, which also gets the
        // collection; any other list gets an error message set on it and is returned unchanged.
        if (getWatchlists().contains(watchlist)) {
            return watchlistService.deleteWatchlist(tradeSession.getCurrentAccount(),
                getWatchlists(), watchlist);
        }

        watchlist.setErrorMessage("Watchlist unavailable for deletion");
        return watchlist;
    }

    @Override
    public void tearDown() {
        multiAccountWatchlist.tearDown();
        // After this call, the next getWatchlists call fetches fresh data for the then-current
        // account.
        watchlists = null;
    }
}
