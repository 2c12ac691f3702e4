/*
 * Builds DesktopComplexOrderManagerCallbacks for the Dagger injector. It holds one provider per
 * constructor dependency. On each get it pulls a value from every provider and constructs the
 * callbacks through newInstance. create wraps providers without resolving them, and newInstance
 * builds directly from values that are already resolved.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.pairs.PairsTradingController;

/**
 * Records the Reusable scope and the absence of qualifiers for the injector.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class DesktopComplexOrderManagerCallbacks_Factory implements Factory<DesktopComplexOrderManagerCallbacks> {
    /**
     * Providers are stored instead of values, so dependencies are resolved only when get is
     * called, and again on every call.
     */
    private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

    private final Provider<OrderEntryController> orderEntryControllerProvider;

    private final Provider<PairsTradingController> pairsTradingControllerProvider;

    public DesktopComplexOrderManagerCallbacks_Factory(Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
            Provider<OrderEntryController> orderEntryControllerProvider,
            Provider<PairsTradingController> pairsTradingControllerProvider) {
        this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
        this.orderEntryControllerProvider = orderEntryControllerProvider;
        this.pairsTradingControllerProvider = pairsTradingControllerProvider;
    }

    /**
     * Provider values are passed in constructor order: bracket controller, order entry controller,
     * pairs controller.
     */
    @Override
    public DesktopComplexOrderManagerCallbacks get() {
        return newInstance(bracketOrderEntryControllerProvider.get(), orderEntryControllerProvider.get(), pairsTradingControllerProvider.get());
    }

    /**
     * Only wraps the given providers; nothing is resolved until get.
     */
    public static DesktopComplexOrderManagerCallbacks_Factory create(
            Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
            Provider<OrderEntryController> orderEntryControllerProvider,
            Provider<PairsTradingController> pairsTradingControllerProvider) {
        return new DesktopComplexOrderManagerCallbacks_Factory(bracketOrderEntryControllerProvider, orderEntryControllerProvider, pairsTradingControllerProvider);
    }

    /**
     * Builds directly from resolved dependencies, with no providers involved.
     */
    public static DesktopComplexOrderManagerCallbacks newInstance(
            BracketOrderEntryController bracketOrderEntryController, OrderEntryController orderEntryController,
            PairsTradingController pairsTradingController) {
        return new DesktopComplexOrderManagerCallbacks(bracketOrderEntryController, orderEntryController, pairsTradingController);
    }
}
