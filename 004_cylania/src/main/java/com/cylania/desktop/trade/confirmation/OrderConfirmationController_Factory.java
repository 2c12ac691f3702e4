/*
 * Implements Dagger's Factory for OrderConfirmationController. The factory holds one Provider per
 * constructor dependency and calls the controller's injected constructor with their values.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() builds a new controller on every call, and nothing in this class caches one.
 */
public final class OrderConfirmationController_Factory implements Factory<OrderConfirmationController> {

    /**
     * Each field is a Provider rather than a value. The dependency is therefore fetched only when
     * get() runs, and each call to get() fetches it again.
     */
    private final Provider<OrderEntryController> orderEntryControllerProvider;

    private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private final Provider<OrderEntryService> orderEntryServiceProvider;

    private final Provider<TradeSession> tradeSessionProvider;

    public OrderConfirmationController_Factory(
            Provider<OrderEntryController> orderEntryControllerProvider,
            Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
            Provider<OrderEntryService> orderEntryServiceProvider,
            Provider<TradeSession> tradeSessionProvider) {
        // These null checks run only when the JVM enables assertions. Otherwise a null provider is
        // stored and fails later, with a NullPointerException inside get().
        assert orderEntryControllerProvider != null;
        this.orderEntryControllerProvider = orderEntryControllerProvider;
        assert orderEntryPricingStateProvider != null;
        this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
        assert orderEntryServiceProvider != null;
        this.orderEntryServiceProvider = orderEntryServiceProvider;
        assert tradeSessionProvider != null;
        this.tradeSessionProvider = tradeSessionProvider;
    }

    @Override
    public OrderConfirmationController get() {
        // The arguments follow the constructor's parameter order: order entry controller, pricing
        // state, order entry service, trade session.
        return new OrderConfirmationController(
                orderEntryControllerProvider.get(),
                orderEntryPricingStateProvider.get(),
                orderEntryServiceProvider.get(),
                tradeSessionProvider.get());
    }

    /**
     * This is a static entry point equivalent to calling the constructor directly. It returns the
     * factory typed as the Factory interface.
     */
    public static Factory<OrderConfirmationController> create(
            Provider<OrderEntryController> orderEntryControllerProvider,
            Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
            Provider<OrderEntryService> orderEntryServiceProvider,
            Provider<TradeSession> tradeSessionProvider) {
        return new OrderConfirmationController_Factory(orderEntryControllerProvider, orderEntryPricingStateProvider, orderEntryServiceProvider, tradeSessionProvider);
    }
}
