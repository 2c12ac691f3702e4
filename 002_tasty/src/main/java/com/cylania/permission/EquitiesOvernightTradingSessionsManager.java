/*
 * Tracks whether the equity data behind the overnight-trading permission has been fetched, and
 * answers permission questions from EquityInstrumentStore. Each change of the selected security
 * starts fetchPermission for that security's underlying. The hasFetched property goes false while
 * a fetch is pending and true when the latest fetch completes. Checks on orders combine an
 * order-shape test with the stored permission flag.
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
import com.cylania.tw.model.TwEquity;
import com.cylania.ui.manager.SelectedSecurityManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Whether equities may trade in the overnight session. The permission is per underlying and comes
 * with its equity instrument data, which is fetched for the selected underlying and on request.
 */
@Singleton
public class EquitiesOvernightTradingSessionsManager extends BouleObject {

    public enum Property implements Key {
        /**
         * True once the latest requested fetch has completed, successful or not.
         */
        hasFetched
    }

    private final RunLoop runLoop;
    private final EquityInstrumentStore equityInstrumentStore;
    /**
     * Starts false until the first fetch is resolved or completes.
     */
    private final BouleBooleanProperty hasFetched = new BouleBooleanProperty(this, Property.hasFetched, false);
    private final Observer<ChangeEvent> selectedSecurityObserver;
    /**
     * The symbol of the most recent request. Completions for any other symbol are ignored.
     */
    private String lastRequestedSymbol;

    @Inject
    public EquitiesOvernightTradingSessionsManager(RunLoop runLoop,
                                                   EquityInstrumentStore equityInstrumentStore,
                                                   SelectedSecurityManager selectedSecurityManager) {
        this.runLoop = runLoop;
        this.equityInstrumentStore = equityInstrumentStore;
        // The cast assumes the selected value is a Security or null. Every selection change starts
        // a fetch for its underlying.
        this.selectedSecurityObserver = event -> fetchPermission((Security) event.getNewValue());
        selectedSecurityManager.addObserver(SelectedSecurityManager.Property.selectedSecurity, selectedSecurityObserver);
    }

    /**
     * Overnight sessions apply to equities (stocks and ETFs).
     */
    public static boolean isAcceptedAssetType(AssetType assetType) {
        return AssetType.STOCK == assetType;
    }

    /**
     * True for an all-stock order on an accepted underlying: only such orders choose a session.
     */
    public static boolean hasTradingSessions(OrderEntry orderEntry) {
        // The checks short-circuit, so a null order, an order without legs, or a first leg without
        // a security returns false before getUnderlyingSecurity is called.
        if (null == orderEntry || orderEntry.getLegs().isEmpty() || null == orderEntry.getLegs().getFirstObject().getSecurity()) {
            return false;
        }
        Security underlying = orderEntry.getUnderlyingSecurity();
        return null != underlying && isAcceptedAssetType(underlying.getAssetType()) && orderEntry.isStockOnly();
    }

    /**
     * Fetches the equity data of the security's underlying, unless it is already known.
     */
    public void fetchPermission(Security security) {
        // A null security, a missing underlying or an unaccepted asset type returns without
        // changing hasFetched or lastRequestedSymbol, so an earlier pending fetch can still
        // complete and set it true.
        Security underlying = null == security ? null : security.getUnderlyingSecurity();
        if (null == underlying || !isAcceptedAssetType(underlying.getAssetType())) {
            return;
        }
        String symbol = underlying.getSymbol();
        lastRequestedSymbol = symbol;
        // Data already resolved means no fetch is needed, and the property turns true at once.
        if (equityInstrumentStore.isResolved(symbol)) {
            hasFetched.setValue(true);
            return;
        }
        // Setting false first lets observers see the pending state. The completion runs on the run
        // loop and sets true only if no newer request came in. Example: request A, then B; A
        // completing does nothing, and B completing sets true.
        hasFetched.setValue(false);
        equityInstrumentStore.fetch(symbol).addCompleteListener(rs -> runLoop.execute(() -> {
            if (symbol.equals(lastRequestedSymbol)) {
                hasFetched.setValue(true);
            }
        }));
    }

    public boolean hasFetched() {
        return hasFetched.getValue();
    }

    public boolean hasEquityData(Security underlying) {
        return null != underlying && null != equityInstrumentStore.get(underlying.getSymbol());
    }

    /**
     * A symbol whose data was never fetched, or has not arrived yet, reads as not allowed.
     */
    public boolean isOvernightTradingAllowed(Security underlying) {
        if (null == underlying) {
            return false;
        }
        TwEquity equity = equityInstrumentStore.get(underlying.getSymbol());
        return null != equity && equity.isOvernightTradingPermitted();
    }

    /**
     * True when the order may use the overnight session: a session-choosing order whose underlying
     * is permitted overnight.
     */
    public boolean isOvernightTradingEnabled(OrderEntry orderEntry) {
        // hasTradingSessions rejects a null order first, so getUnderlyingSecurity is called only
        // on a non-null order.
        return hasTradingSessions(orderEntry) && isOvernightTradingAllowed(orderEntry.getUnderlyingSecurity());
    }
}
