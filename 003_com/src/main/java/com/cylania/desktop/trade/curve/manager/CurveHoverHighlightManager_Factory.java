/*
 * Builds CurveHoverHighlightManager instances through Dagger's Factory interface. get pulls a
 * CurveVisibleState and a CurveDistributionState from their providers and passes them to
 * newInstance, which calls the constructor directly.
 */
package com.cylania.desktop.trade.curve.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveVisibleState;

public final class CurveHoverHighlightManager_Factory implements Factory<CurveHoverHighlightManager> {
    private final Provider<CurveVisibleState> visibleStateProvider;

    private final Provider<CurveDistributionState> distributionStateProvider;

    public CurveHoverHighlightManager_Factory(Provider<CurveVisibleState> visibleStateProvider,
            Provider<CurveDistributionState> distributionStateProvider) {
        this.visibleStateProvider = visibleStateProvider;
        this.distributionStateProvider = distributionStateProvider;
    }

    @Override
    public CurveHoverHighlightManager get() {
        // Each call asks both providers again and returns a new manager, so whether state objects
        // are shared depends on what the providers return.
        return newInstance(visibleStateProvider.get(), distributionStateProvider.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get is called.
     */
    public static CurveHoverHighlightManager_Factory create(
            Provider<CurveVisibleState> visibleStateProvider,
            Provider<CurveDistributionState> distributionStateProvider) {
        return new CurveHoverHighlightManager_Factory(visibleStateProvider, distributionStateProvider);
    }

    /**
     * Skips the providers, for callers that already hold both state objects.
     */
    public static CurveHoverHighlightManager newInstance(CurveVisibleState visibleState,
            CurveDistributionState distributionState) {
        return new CurveHoverHighlightManager(visibleState, distributionState);
    }
}
