/*
 * Recomputes the account's realized day gain through RealizedDayGainService, using the current
 * time, once at construction and again whenever the account's transactions change or its position
 * finishes loading. All three triggers only call schedule() on one Throttle built with TIMEOUT, so
 * calculate() is run by the throttle, not inside the notification itself. tearDown() stops
 * listening to transactions and tears the throttle down.
 */
package com.cylania.ui.manager;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.Account;
import com.cylania.trade.service.RealizedDayGainService;
import com.cylania.util.RequestState;

import java.util.Date;

public class RealizedDayGainManager implements TearDownable {
    public static final long TIMEOUT = 1_000;

    private final Account account;
    private final Observer<ArrayEvent> transactionsObserver;
    private final WeakObserver<ArrayEvent> weakTransactionsObserver;
    private final Throttle calculatorThrottle;

    public RealizedDayGainManager(RunLoop runLoop, Account account) {
        this.account = account;
        this.calculatorThrottle = new Throttle(runLoop, TIMEOUT, new Runnable() {
            @Override
            public void run() {
                calculate();
            }
        });
        this.transactionsObserver = new Observer<ArrayEvent>() {
            @Override
            public void observe(ArrayEvent event) {
                calculatorThrottle.schedule();
            }
        };
        account.getPosition().addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                calculatorThrottle.schedule();
            }
        });
        // The account's transactions list is given only the weak wrapper, while the
        // transactionsObserver field keeps the observer itself referenced for as long as this
        // manager lives.
        this.weakTransactionsObserver = new WeakObserver<>(transactionsObserver);
        account.getTransactions().addArrayObserver(weakTransactionsObserver);

        calculatorThrottle.schedule();
    }

    protected void calculate() {
        RealizedDayGainService.computeBasedOnPreviousDaySettlementPrice(account, new Date());
    }

    @Override
    public void tearDown() {
        account.getTransactions().removeArrayObserver(weakTransactionsObserver);
        calculatorThrottle.tearDown();
    }
}
