// The all-accounts totals the account table shows, as the session's account list is reloaded.
package com.cylania.ui.manager;

import com.cylania.desktop.util.Slf4jDoughLogger;
import com.cylania.net.AppSession;
import com.cylania.pop.PortfolioPopService;
import com.cylania.runloop.QueuedRunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.PositionStatisticsUpdater;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.ArrayProxyMap;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Checks that the all-accounts summary follows the session's account list across a reload. A
 * helper builds account maps with given cash values. The manager is wired with the session, the
 * run loop and a quote proxy, then set up. Its updateStats is called after each change to the
 * list, including the null list between sign-out and sign-in, and the summary's cash value must be
 * the sum of the current accounts.
 */
class AccountStatisticsUpdateManagerTest {

    /**
     * Builds a keyed account map with one account per cash value, in order.
     */
    private static ArrayProxyMap<String, Account> accounts(double... cashValues) {
        ArrayProxyMap<String, Account> accounts = new ArrayProxyMap<>(Account.class, Account.KEY_ACCESSOR);
        for (double cash : cashValues) {
            // The key suffix is the map's size before the add, so keys stay distinct: for 100 and
            // 250 the suffixes are 0 and 1.
            Account account = new Account("5WT0000" + accounts.size());
            account.setCashValue(cash);
            accounts.add(account);
        }
        return accounts;
    }

    @Test
    void totalsFollowTheAccountsAfterTheSessionReloadsThem() {
        AppTwSession session = new AppTwSession();
        AppSession appSession = new AppSession();
        QueuedRunLoop runLoop = new QueuedRunLoop();
        // The accounts hold no positions, so no quote is asked for.
        QuoteService quotes = (QuoteService) Proxy.newProxyInstance(QuoteService.class.getClassLoader(),
                new Class<?>[] {QuoteService.class},
                (proxy, method, args) -> method.getReturnType() == Map.class ? Map.of() : null);
        // One account with cash 100 is in place before the manager exists.
        session.setAccounts(accounts(100));
        AccountStatisticsUpdateManager manager = new AccountStatisticsUpdateManager(Slf4jDoughLogger.FACTORY,
                new PositionStatisticsUpdater(new PortfolioPopService(), null, null),
                new AccountOrderStatisticsManager(session, runLoop), appSession, quotes, session,
                new SelectedAccountsManager(session, appSession), runLoop, new BetaQuoteManager(quotes, appSession));
        manager.setup();
        manager.updateStats();
        assertEquals(100, manager.getAllAccountsSummary().getCashValue());

        // Signed out and in again: the list is cleared (a tick comes meanwhile), then a new one with
        // two accounts is loaded.
        session.setAccounts(null);
        // A tick with no account list must not fail; its totals are not checked.
        manager.updateStats();
        session.setAccounts(accounts(100, 250));
        manager.updateStats();
        // 100 + 250 = 350: only the new list's accounts count, and nothing is kept from before the
        // clear.
        assertEquals(350, manager.getAllAccountsSummary().getCashValue());
    }
}
