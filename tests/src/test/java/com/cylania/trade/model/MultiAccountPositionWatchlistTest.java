// The "Positions" watchlist: the underlyings held in the included accounts.
package com.cylania.trade.model;

import com.cylania.net.AppSession;
import com.cylania.runloop.QueuedRunLoop;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.parser.TwPositionParser;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.AsyncTaskService;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MultiAccountPositionWatchlistTest {

    private static Account holding(String id, String symbol) {
        Account account = new Account(id);
        new TwPositionParser().parse(account.getPosition(), new JsonResponseConverterImpl().convert(
                "{\"items\":[{\"symbol\":\"" + symbol + "\",\"instrument-type\":\"Equity\",\"quantity\":100,"
                        + "\"quantity-direction\":\"Long\",\"close-price\":\"100.0\",\"average-open-price\":\"100.0\","
                        + "\"created-at\":\"2024-01-02T15:00:00.000+00:00\"}]}"));
        return account;
    }

    @Test
    void anUnderlyingLeavesTheListWhenItsAccountIsExcluded() {
        AppTwSession session = new AppTwSession();
        ArrayProxyMap<String, Account> accounts = new ArrayProxyMap<>(Account.class, Account.KEY_ACCESSOR);
        Account aaplAccount = holding("5WT00001", "AAPL");
        accounts.add(aaplAccount);
        accounts.add(holding("5WT00002", "SPY"));
        session.setAccounts(accounts);
        SelectedAccountsManager selected = new SelectedAccountsManager(session, new AppSession());
        MultiAccountPositionWatchlist watchlist = new MultiAccountPositionWatchlist(selected,
                new AsyncTaskService(new QueuedRunLoop()));

        watchlist.update();
        assertEquals(List.of(Security.stock("AAPL"), Security.stock("SPY")), List.copyOf(watchlist));

        selected.exclude(aaplAccount);
        watchlist.update();
        assertEquals(List.of(Security.stock("SPY")), List.copyOf(watchlist));
    }
}
