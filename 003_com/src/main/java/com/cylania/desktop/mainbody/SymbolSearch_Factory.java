/*
 * Builds a SymbolSearch for Dagger on each get(). The selected security controller and desktop
 * event bus are resolved per call, while the active futures field provider and the trading halted
 * indicator provider are passed through, so the view obtains one of each in its own constructor.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolSearch_Factory implements Factory<SymbolSearch> {
    private final Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider;

    private final Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider;

    private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

    private final Provider<DesktopEventBus> desktopEventBusProvider;

    public SymbolSearch_Factory(
            Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider,
            Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider,
            Provider<SelectedSecurityController> selectedSecurityControllerProvider,
            Provider<DesktopEventBus> desktopEventBusProvider) {
        this.activeFuturesProvider = activeFuturesProvider;
        this.tradingHaltedIndicatorProvider = tradingHaltedIndicatorProvider;
        this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
        this.desktopEventBusProvider = desktopEventBusProvider;
    }

    @Override
    public SymbolSearch get() {
        // Each call builds a new SymbolSearch with its own field and indicator.
        return newInstance(
                activeFuturesProvider,
                tradingHaltedIndicatorProvider,
                selectedSecurityControllerProvider.get(),
                desktopEventBusProvider.get());
    }

    /**
     * Only wraps the four providers; none of them is called here.
     */
    public static SymbolSearch_Factory create(
            Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider,
            Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider,
            Provider<SelectedSecurityController> selectedSecurityControllerProvider,
            Provider<DesktopEventBus> desktopEventBusProvider) {
        return new SymbolSearch_Factory(
                activeFuturesProvider,
                tradingHaltedIndicatorProvider,
                selectedSecurityControllerProvider,
                desktopEventBusProvider);
    }

    /**
     * Builds the view from an already resolved controller and event bus plus the two unresolved
     * providers; get() goes through it.
     */
    public static SymbolSearch newInstance(
            Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider,
            Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider,
            SelectedSecurityController selectedSecurityController,
            DesktopEventBus desktopEventBus) {
        return new SymbolSearch(
                activeFuturesProvider,
                tradingHaltedIndicatorProvider,
                selectedSecurityController,
                desktopEventBus);
    }
}
