/*
 * Keeps one CompletedTradesCounter per account of the trade session and rebuilds that map when the
 * session's account list changes. A before-observer on the accounts property clears the map ahead
 * of the change. An after-observer then fills it from the new list, so the two must fire in that
 * order. Both observers are held in fields, and the session receives only WeakObserver wrappers
 * around them.
 */
package com.cylania.ui.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.util.ArrayProxyMap;
import com.cylania.runloop.RunLoop;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.ListUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountOrderStatisticsManager implements TearDownable {
    private final TradeSession tradeSession;
    private final AsyncTaskService asyncTaskService;
    /**
     * Keyed by Account, so adding the same account again replaces its counter.
     */
    private final Map<Account, CompletedTradesCounter> completedTradesCounterMap = new HashMap<>();
    private final Observer<ChangeEvent> removeAccountsObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent event) {
            tearDown();
        }
    };
    private final WeakObserver<ChangeEvent> weakRemoveAccountsObserver = new WeakObserver<>(removeAccountsObserver);
    private final Observer<ChangeEvent> addAccountsObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent event) {
            addAccounts();
        }
    };
    private final WeakObserver<ChangeEvent> weakAddAccountsObserver = new WeakObserver<>(addAccountsObserver);

    @Inject
    public AccountOrderStatisticsManager(TradeSession tradeSession, RunLoop runLoop) {
        this.tradeSession = tradeSession;
        // Builds its own AsyncTaskService over the injected run loop, and every counter it creates
        // shares that service.
        this.asyncTaskService = new AsyncTaskService(runLoop);

        tradeSession.addBeforeObserver(TradeSession.Property.accounts, weakRemoveAccountsObserver);
        tradeSession.addObserver(TradeSession.Property.accounts, weakAddAccountsObserver);
        ArrayProxyMap<String, Account> accounts = tradeSession.getAccounts();
        // When the session already has accounts the map is filled at once. Otherwise the
        // after-observer fills it on the first change.
        if (null != accounts) {
            addAccounts();
        }
    }

    private void addAccounts() {
        // Leaves the map untouched when ListUtil.isPresent reports no accounts.
        if (!ListUtil.isPresent(tradeSession.getAccounts())) {
            return;
        }

        for (Account account : tradeSession.getAccounts()) {
            completedTradesCounterMap.put(account, new CompletedTradesCounter(account, asyncTaskService));
        }
    }


    @Override
    public void tearDown() {
        // Only drops the counters; both observers stay registered.
        completedTradesCounterMap.clear();
    }
}
