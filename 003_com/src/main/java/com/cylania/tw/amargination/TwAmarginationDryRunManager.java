/*
 * Recomputes the buying power effect of the order being entered by dry-running it through
 * TwAmarginationService. Structure and market change events both schedule one Debounce, which
 * calls runDryRun through the run loop. runDryRun reads the current order entry and account,
 * starts a dry run and remembers it as the running request. Results from requests replaced by a
 * newer one are dropped. The outcome is published through the observable buyingPowerEffect
 * property.
 */
package com.cylania.tw.amargination;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;

/**
 * Keeps the buying power effect of the order being entered: whenever the order's structure or
 * market changes, the order is dry-run against the margin engine for the current account, at most
 * once per DRY_RUN_DELAY. While there is no order or account, the effect is null.
 */
public class TwAmarginationDryRunManager extends BouleObject {

    /**
     * Passed to Debounce as its delay; changes arriving faster than this are merged into one dry
     * run.
     */
    public static final long DRY_RUN_DELAY = 500L;

    public enum Property implements Key {
        buyingPowerEffect
    }

    private final TwAmarginationService amarginationService;
    private final AppTwSession appTwSession;
    private final OrderEntryManager orderEntryManager;
    /**
     * Observers of buyingPowerEffectProperty see every set made here, including the null set when
     * the order or account goes away.
     */
    private final BouleProperty<Cost> buyingPowerEffect = new BouleProperty<>(this, Property.buyingPowerEffect);
    private final Debounce dryRun;
    private final Observer<Event> changedObserver;
    /**
     * The most recent request only; completions of any other request are ignored.
     */
    private WrappedRequestState<Cost> running;

    @Inject
    public TwAmarginationDryRunManager(TwAmarginationService amarginationService,
                                       AppTwSession appTwSession,
                                       OrderEntryManager orderEntryManager,
                                       RunLoop runLoop,
                                       StructureChangedTracker structureChangedTracker,
                                       MarketChangedTracker marketChangedTracker,
                                       OrderEntryPricingState orderEntryPricingState) {
        this.amarginationService = amarginationService;
        this.appTwSession = appTwSession;
        this.orderEntryManager = orderEntryManager;
        this.dryRun = new Debounce(runLoop, DRY_RUN_DELAY, this::runDryRun);
        // Every change event only schedules the debounced run; the event itself is not read.
        this.changedObserver = event -> dryRun.schedule();
        structureChangedTracker.addObserver((Observer) changedObserver);
        marketChangedTracker.addObserver((Observer) changedObserver);
    }

    private void runDryRun() {
        OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        Account account = appTwSession.getCurrentAccount();
        // An order without legs is treated like no order at all: no request is sent and the effect
        // is cleared.
        if (null == orderEntry || null == account || orderEntry.getLegs().isEmpty()) {
            // Clearing running also makes a still-pending earlier request fail the latest check,
            // so its late result cannot bring back an effect.
            running = null;
            buyingPowerEffect.set(null);
            return;
        }
        WrappedRequestState<Cost> request = amarginationService.dryRun(account, orderEntry);
        // Set before the listener is added, so even a listener that runs straight away sees this
        // request as the latest.
        running = request;
        request.addCompleteListener(rs -> {
            // Only the latest dry run counts.
            if (request != running) {
                return;
            }
            // A request that completed without loading, such as one that failed, clears the effect
            // rather than leaving the old value.
            buyingPowerEffect.set(request.isLoaded() ? request.getValue() : null);
        });
    }

    public Cost getBuyingPowerEffect() {
        return buyingPowerEffect.get();
    }

    /**
     * Gives observers a view they cannot set; only runDryRun changes the value.
     */
    public ReadOnlyProperty<Cost> buyingPowerEffectProperty() {
        return buyingPowerEffect.getReadOnlyProperty();
    }
}
