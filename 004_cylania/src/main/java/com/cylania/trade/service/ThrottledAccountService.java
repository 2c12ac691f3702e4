/*
 * Wraps another account service so that single-account updates of account, positions and order
 * statuses are handed to a per-account Throttle on the run loop instead of running at once. Each
 * of the three operations has its own cache of throttles keyed by account. A throttle is built the
 * first time that account asks for that operation, and its runnable calls the matching method on
 * the wrapped service. The throttled methods return at once with the account's current data. All
 * bulk and query calls go straight to the wrapped service.
 */
package com.cylania.trade.service;

import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.Transactions;
import com.cylania.util.ConcurrentCache;
import com.cylania.util.LruCache;
import com.cylania.util.RequestState;

import java.util.Collection;
import java.util.Map;

public class ThrottledAccountService implements AccountService {

    private final AccountService delegate;
    /**
     * Separate caches per operation, so scheduling a position update for an account never shares a
     * throttle with its account or order-status updates.
     */
    private final ConcurrentCache<Account, Throttle> updateAccountThrottles;
    private final ConcurrentCache<Account, Throttle> updatePositionsThrottles;
    private final ConcurrentCache<Account, Throttle> updateOrderStatusesThrottles;
    
    /**
     * The runnables capture the constructor argument, which is the same object stored in the
     * delegate field, so throttled and direct calls reach one service.
     */
    public ThrottledAccountService(final RunLoop runLoop, final AccountService deletgate, final long delay) {
        this.delegate = deletgate;
        
        // get(account) returns this account's Throttle, building it through this function when the
        // cache has none, with the given run loop and delay.
        this.updateAccountThrottles = new ConcurrentCache<>(new LruCache.Function<Account, Throttle>() {
            @Override
            public Throttle apply(final Account account) {
                return new Throttle(runLoop, delay, new Runnable() {
                    @Override
                    public void run() {
                        deletgate.updateAccount(account);
                    }
                });
            }
        });
        
        this.updatePositionsThrottles = new ConcurrentCache<>(new LruCache.Function<Account, Throttle>() {
            @Override
            public Throttle apply(final Account account) {
                return new Throttle(runLoop, delay, new Runnable() {
                    @Override
                    public void run() {
                        deletgate.updatePositions(account);
                    }
                });
            }
        });
        
        this.updateOrderStatusesThrottles = new ConcurrentCache<>(new LruCache.Function<Account, Throttle>() {
            @Override
            public Throttle apply(final Account account) {
                return new Throttle(runLoop, delay, new Runnable() {
                    @Override
                    public void run() {
                        deletgate.updateOrderStatuses(account);
                    }
                });
            }
        });
    }
    
    /**
     * Returns the account as passed; the real update runs later through the throttle, so the
     * returned object does not yet hold refreshed data.
     */
    @Override
    public Account updateAccount(Account account) {
        Throttle throttle = updateAccountThrottles.get(account);
        throttle.schedule();
        return account;
    }

    @Override
    public Account updatePositions(Account account) {
        Throttle throttle = updatePositionsThrottles.get(account);
        throttle.schedule();
        return account;
    }

    /**
     * Bulk updates are not throttled and run through the wrapped service immediately.
     */
    @Override
    public RequestState updateAccounts(Collection<Account> accounts) {
        return delegate.updateAccounts(accounts);
    }
    
    @Override
    public OrderStatuses getOrderStatuses(final Account account, Map<String, String> filters) {
        return delegate.getOrderStatuses(account, filters);
    }

    /**
     * Returns the order statuses the account holds now, before the scheduled update has run.
     */
    @Override
    public OrderStatuses updateOrderStatuses(Account account) {
        Throttle throttle = updateOrderStatusesThrottles.get(account);
        throttle.schedule();
        return account.getOrderStatuses();
    }
    
    @Override
    public RequestState updateOrderStatuses(Collection<Account> accounts) {
        return delegate.updateOrderStatuses(accounts);
    }
    
    @Override
    public Transactions orderHistory(final Account account, String orderType, Map<String, String> filters) {
        return delegate.orderHistory(account, orderType, filters);
    }
    
}
