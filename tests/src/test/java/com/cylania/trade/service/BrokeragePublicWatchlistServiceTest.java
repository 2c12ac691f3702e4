// The watchlists panel's lists: the account's positions, then the public lists, then the
// brokerage's own lists.
package com.cylania.trade.service;

import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.runloop.QueuedRunLoop;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.Account;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BrokeragePublicWatchlistServiceTest {

    /** Answers with the given lists, completed later by the test. */
    private static WatchlistService answering(Watchlists lists) {
        // Every call answers at once with the objects it was given. getWatchlists hands back the
        // same Watchlists instance, so calling setLoaded on it later drives the service under
        // test.
        return new WatchlistService() {
            @Override
            public Watchlists getWatchlists(Account account) {
                return lists;
            }

            @Override
            public Watchlist createWatchlist(Account account, Watchlist watchlist) {
                return watchlist;
            }

            @Override
            public Watchlist updateWatchlist(Account account, Watchlist watchlist) {
                return watchlist;
            }

            @Override
            public Watchlist deleteWatchlist(Account account, Watchlists watchlists, Watchlist watchlist) {
                return watchlist;
            }
        };
    }

    /**
     * Builds a Watchlists holding one named list. The test passes true for the public side and
     * false for the brokerage side.
     */
    private static Watchlists lists(boolean readOnly, String name) {
        Watchlists lists = new Watchlists();
        Watchlist list = new Watchlist(readOnly);
        list.setName(name);
        lists.add(list);
        return lists;
    }

    @Test
    void publicListsComeBeforeTheBrokerageListsThatLoadedFirst() throws Exception {
        Watchlists publicLists = lists(true, "Top Gainers");
        Watchlists brokerageLists = lists(false, "My List");
        QueuedRunLoop runLoop = new QueuedRunLoop();
        // The public service is passed first and the brokerage service second. The merged result
        // is returned before either source has loaded.
        Watchlists merged = new BrokeragePublicWatchlistService(answering(publicLists), answering(brokerageLists),
                runLoop).getWatchlists(new Account("5WT00001"));

        // The brokerage lists finish first, and settle runs whatever the service queued for that.
        // The public lists finish next with another settle, so the order asserted below must not
        // follow arrival order.
        brokerageLists.setLoaded();
        runLoop.settle();
        // The public lists answer last, off the run loop.
        publicLists.setLoaded();
        runLoop.settle();
        // subList skips index 0, the entry placed ahead of both sources' lists.
        assertEquals(List.of("Top Gainers", "My List"),
                merged.subList(1, merged.size()).stream().map(Watchlist::getName).toList());
    }
}
