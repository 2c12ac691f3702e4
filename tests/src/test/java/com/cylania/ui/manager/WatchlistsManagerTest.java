// The rules of the watchlist edits (add, remove, move) that the watchlist views ask the manager for.
package com.cylania.ui.manager;

import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Checks which watchlist edits the manager passes on to be saved. A recording service stands in
 * for the backend. Every create or update appends the list's symbols in order and marks the list
 * loaded, so the record shows exactly what reached the service. Refused edits must return an error
 * state and leave the record empty, and accepted ones must record the list in its new order.
 */
class WatchlistsManagerTest {

    /** Records the saves asked for and answers them at once. */
    private static final class SavingService implements WatchlistService {
        /**
         * One entry per save in call order, each holding the list's symbols at the time of that
         * save.
         */
        final List<List<String>> saved = new ArrayList<>();

        @Override
        public Watchlists getWatchlists(Account account) {
            return new Watchlists();
        }

        @Override
        public Watchlist createWatchlist(Account account, Watchlist watchlist) {
            // Creates are recorded the same way as updates.
            return updateWatchlist(account, watchlist);
        }

        @Override
        public Watchlist updateWatchlist(Account account, Watchlist watchlist) {
            saved.add(watchlist.stream().map(Security::getSymbol).toList());
            // Marks the list loaded before returning it, as a finished save would.
            watchlist.setLoaded();
            return watchlist;
        }

        @Override
        public Watchlist deleteWatchlist(Account account, Watchlists watchlists, Watchlist watchlist) {
            return watchlist;
        }
    }

    /**
     * The read-only flag goes to the constructor, and symbols are added as stocks in the given
     * order.
     */
    private static Watchlist watchlist(boolean readOnly, String... symbols) {
        Watchlist watchlist = new Watchlist(readOnly);
        watchlist.setName("Test");
        for (String symbol : symbols) {
            watchlist.add(Security.stock(symbol));
        }
        return watchlist;
    }

    @Test
    void editsThatChangeNothingOrTouchAReadOnlyListAreRefusedUnsaved() {
        SavingService service = new SavingService();
        WatchlistsManager manager = new WatchlistsManager(new AppTwSession(), service, null);
        Watchlist personal = watchlist(false, "AAPL");

        // AAPL is already in the list, so adding it again is refused.
        RequestState duplicate = manager.addSecurityToWatchlist(Security.stock("AAPL"), personal);
        assertTrue(duplicate.isError());
        assertEquals("Symbol already in Watchlist", duplicate.getErrorMessage());
        assertEquals("Symbol not found in Watchlist",
                manager.removeSecurityFromWatchlist(Security.stock("TSLA"), personal).getErrorMessage());
        // Even a new symbol is refused on a read-only list.
        assertTrue(manager.addSecurityToWatchlist(Security.stock("TSLA"), watchlist(true, "SPY")).isError());
        // Moves are refused on a read-only list as well.
        assertTrue(manager.moveSecurityInWatchlistByIndex(watchlist(true, "SPY", "QQQ"), 0, 1).isError());
        // None of the four refused edits reached the service.
        assertEquals(List.of(), service.saved);

        // The same list with a new symbol is saved once, with TSLA after AAPL.
        assertTrue(manager.addSecurityToWatchlist(Security.stock("TSLA"), personal).isLoaded());
        assertEquals(List.of(List.of("AAPL", "TSLA")), service.saved);
    }

    @Test
    void aMoveIsSavedInTheNewOrderAndOnePastTheEndAppends() {
        SavingService service = new SavingService();
        WatchlistsManager manager = new WatchlistsManager(new AppTwSession(), service, null);
        Watchlist personal = watchlist(false, "AAPL", "MSFT", "SPY");

        // Moving index 2 to 0 brings SPY to the front, giving SPY, AAPL, MSFT.
        manager.moveSecurityInWatchlistByIndex(personal, 2, 0);
        // Index 9 is past the end of a three-item list, so SPY goes to the end, back to AAPL,
        // MSFT, SPY.
        manager.moveSecurityInWatchlistByIndex(personal, 0, 9);
        // Both moves were saved, each in the order it produced.
        assertEquals(List.of(List.of("SPY", "AAPL", "MSFT"), List.of("AAPL", "MSFT", "SPY")), service.saved);
    }
}
