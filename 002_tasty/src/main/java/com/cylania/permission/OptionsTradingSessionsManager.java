/*
 * Keeps two observable flags in step with the selected security and the ticket's order:
 * hasFetched, whether the selected underlying's instrument data has settled, and
 * isOptionsTradingSessionEnabled. Selection changes go to onSelectedSecurity, which fetches
 * unresolved stock or index underlyings through EquityInstrumentStore and handles each completion
 * back on the run loop. Every path ends in updateEnabled, which reads the selection, the order,
 * the feature flag and the stored data afresh. Callers therefore only need to call setOrderEntry
 * when the ticket changes.
 */
package com.cylania.permission;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.tw.model.TwEquity;
import com.cylania.ui.manager.SelectedSecurityManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Whether options trade in the extended options session. The session data is per underlying and
 * comes with its equity instrument data, fetched whenever another underlying is selected; the
 * session is enabled while the feature is on, the selected underlying has session data and the
 * ticket's order has option legs.
 */
@Singleton
public class OptionsTradingSessionsManager extends BouleObject {

    public enum Property implements Key {
        /**
         * True once the data of the selected underlying has been fetched, successful or not.
         */
        hasFetched,
        isOptionsTradingSessionEnabled
    }

    private final RunLoop runLoop;
    private final EquityInstrumentStore equityInstrumentStore;
    private final SelectedSecurityManager selectedSecurityManager;
    private final FeatureFlagManager featureFlagManager;
    private final BouleBooleanProperty hasFetched = new BouleBooleanProperty(this, Property.hasFetched, false);
    private final BouleBooleanProperty optionsTradingSessionEnabled =
            new BouleBooleanProperty(this, Property.isOptionsTradingSessionEnabled, false);
    private final Observer<ChangeEvent> selectedSecurityObserver;
    private final Observer<ChangeEvent> featureFlagObserver;
    /**
     * Null until setOrderEntry is called; while it is null, the session stays disabled.
     */
    private OrderEntry orderEntry;

    @Inject
    public OptionsTradingSessionsManager(RunLoop runLoop,
                                         EquityInstrumentStore equityInstrumentStore,
                                         SelectedSecurityManager selectedSecurityManager,
                                         FeatureFlagManager featureFlagManager) {
        this.runLoop = runLoop;
        this.equityInstrumentStore = equityInstrumentStore;
        this.selectedSecurityManager = selectedSecurityManager;
        this.featureFlagManager = featureFlagManager;
        // Casts the event's new value to Security, so a value of another type throws
        // ClassCastException.
        this.selectedSecurityObserver = event -> onSelectedSecurity((Security) event.getNewValue());
        this.featureFlagObserver = event -> updateEnabled();
        selectedSecurityManager.addObserver(SelectedSecurityManager.Property.selectedSecurity, selectedSecurityObserver);
        featureFlagManager.addObserver(FeatureFlagManager.Property.flags, featureFlagObserver);
        // Run once for the selection present at construction, so both flags reflect it without
        // waiting for a change.
        onSelectedSecurity(selectedSecurityManager.getSelectedSecurity());
    }

    /**
     * The extended options session covers options on equities and on indices.
     */
    public static boolean isAcceptedAssetType(AssetType assetType) {
        return AssetType.STOCK == assetType || AssetType.INDEX == assetType;
    }

    /**
     * True for an order with option legs on an accepted underlying.
     */
    public static boolean isOptionsSessionsEligible(OrderEntry orderEntry) {
        if (null == orderEntry || orderEntry.getLegs().isEmpty()) {
            return false;
        }
        Security underlying = orderEntry.getUnderlyingSecurity();
        // isStockOnly excludes a ticket that holds only shares, so a stock order on an accepted
        // underlying is not eligible.
        return null != underlying && isAcceptedAssetType(underlying.getAssetType()) && !orderEntry.isStockOnly();
    }

    private void onSelectedSecurity(Security security) {
        Security underlying = null == security ? null : security.getUnderlyingSecurity();
        // With no underlying or an unaccepted one there is nothing to fetch, so fetching counts as
        // done, and updateEnabled then turns the session off because the underlying fails the
        // eligibility check.
        if (null == underlying || !isAcceptedAssetType(underlying.getAssetType())) {
            hasFetched.setValue(true);
            updateEnabled();
            return;
        }
        String symbol = underlying.getSymbol();
        // Already resolved, whether it loaded or failed, so the store already holds the answer and
        // no fetch is started.
        if (equityInstrumentStore.isResolved(symbol)) {
            hasFetched.setValue(true);
            updateEnabled();
            return;
        }
        // Cleared before the fetch so observers see the wait; updateEnabled here turns the session
        // off while the underlying's data is not yet stored.
        hasFetched.setValue(false);
        updateEnabled();
        // The store returns the running request when a fetch is already under way, so several
        // listeners can share it. The completion is handled on the run loop, and the selection is
        // read again there. Example: AAPL is selected, then MSFT before AAPL's data arrives;
        // AAPL's completion leaves hasFetched false for MSFT's own fetch, but it still recomputes
        // the enabled flag.
        equityInstrumentStore.fetch(symbol).addCompleteListener(rs -> runLoop.execute(() -> {
            Security selected = selectedSecurityManager.getSelectedSecurity();
            Security selectedUnderlying = null == selected ? null : selected.getUnderlyingSecurity();
            if (null != selectedUnderlying && symbol.equals(selectedUnderlying.getSymbol())) {
                hasFetched.setValue(true);
            }
            updateEnabled();
        }));
    }

    /**
     * The ticket's order: the options session is for an order with option legs, not for a stock
     * order on the same underlying.
     */
    public void setOrderEntry(OrderEntry orderEntry) {
        this.orderEntry = orderEntry;
        updateEnabled();
    }

    private void updateEnabled() {
        Security selected = selectedSecurityManager.getSelectedSecurity();
        Security underlying = null == selected ? null : selected.getUnderlyingSecurity();
        // Both checks must hold: the order must have option legs on an accepted underlying, and
        // the selected underlying's stored data must show an options session.
        optionsTradingSessionEnabled.setValue(isOptionsSessionsEligible(orderEntry) && isOvernightOptionsTradingEligible(underlying));
    }

    private TwEquity selectedEquity() {
        Security selected = selectedSecurityManager.getSelectedSecurity();
        Security underlying = null == selected ? null : selected.getUnderlyingSecurity();
        // Null until that underlying's data has loaded; a failed fetch also gives null.
        return null == underlying ? null : equityInstrumentStore.get(underlying.getSymbol());
    }

    public boolean hasFetched() {
        return hasFetched.getValue();
    }

    public boolean isOptionsTradingSessionEnabled() {
        return optionsTradingSessionEnabled.getValue();
    }

    /**
     * True for failed fetches as well, so it does not mean data exists; hasSessionDataFor checks
     * for that.
     */
    public boolean isSessionDataResolvedFor(Security underlying) {
        return null != underlying && equityInstrumentStore.isResolved(underlying.getSymbol());
    }

    public boolean hasSessionDataFor(Security underlying) {
        if (null == underlying) {
            return false;
        }
        TwEquity equity = equityInstrumentStore.get(underlying.getSymbol());
        return null != equity && equity.hasOptionsSession();
    }

    public boolean isOvernightOptionsTradingEligible(Security underlying) {
        // The feature flag is read on every call, and the cheaper null and asset type checks come
        // first.
        return null != underlying
                && isAcceptedAssetType(underlying.getAssetType())
                && featureFlagManager.isEnabled(FeatureFlagManager.OPTIONS_TRADING_SESSIONS)
                && hasSessionDataFor(underlying);
    }

    /**
     * True when the routed time in force is accepted in the session of the selected underlying.
     */
    public boolean isTifEligible(TimeInForce routedTimeInForce) {
        TwEquity equity = selectedEquity();
        // Uses the selected underlying, not the order's. A null time in force, or no loaded data,
        // counts as not eligible.
        return null != equity && null != routedTimeInForce && equity.getOptionsSessionTimeInForces().contains(routedTimeInForce);
    }
}
