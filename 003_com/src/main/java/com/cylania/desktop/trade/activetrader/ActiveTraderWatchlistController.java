/*
 * Keeps the active trader's selected watchlist and persists its name to the remote desktop
 * preferences whenever a non-null watchlist is selected. readOnly is derived from the selection by
 * a binding, and callers can observe it but not set it. Additions and removals of securities go to
 * NestedWatchlistsManager, always aimed at the watchlist selected at the time of the call.
 * getInitialWatchlistName returns the last stored name, which callers can use to restore the
 * selection.
 */
package com.cylania.desktop.trade.activetrader;

import com.cylania.model.Watchlist;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.function.Supplier;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.preference.remote.WatchlistPreferences;
import tasty.desktop.preference.remote.WatchlistsPreference;
import com.cylania.javafx.util.BindingUtil;

/**
 * Dagger may reuse one instance across injections, but unlike a singleton scope this does not
 * guarantee a single instance.
 */
@Reusable
public class ActiveTraderWatchlistController {
    private final ObjectProperty<Watchlist> selectedWatchlist = new SimpleObjectProperty<>(this, "selectedWatchlist");
    private final ReadOnlyBooleanWrapper readOnly = new ReadOnlyBooleanWrapper(this, "readOnly");

    private final NestedWatchlistsManager nestedWatchlistsManager;
    private final WatchlistPreferences watchlistPreferences;

    @Inject
    public ActiveTraderWatchlistController(Supplier<RemoteDesktopPreferences> desktopPreferences, NestedWatchlistsManager nestedWatchlistsManager) {
        this.nestedWatchlistsManager = nestedWatchlistsManager;
        // The supplier is called only once, so this instance keeps the preferences object that was
        // current when it was constructed.
        this.watchlistPreferences = desktopPreferences.get().watchlists.get(WatchlistsPreference.Key.activeTrader);

        // Keeps readOnly tied to the selected watchlist, recomputed from isReadOnly on each
        // change.
        readOnly.bind(BindingUtil.createObjectBinding(
                selectedWatchlistProperty(),
                Watchlist::isReadOnly
        ));

        // A null selection stores nothing, so the last non-null name stays in the preferences.
        selectedWatchlistProperty().addListener((observable, oldValue, newValue) -> {
            if (null != newValue) {
                watchlistPreferences.lastWatchlistName.setValue(newValue.getKeyValue());
            }
        });
    }

    /**
     * Reads the stored name on each call, so it reflects selections made since construction.
     */
    public String getInitialWatchlistName() {
        return watchlistPreferences.lastWatchlistName.getValue();
    }

    /**
     * Passes the current selection, which may be null, and returns the manager's RequestState
     * unchanged.
     */
    public RequestState addSecurityToWatchlist(Security security) {
        return nestedWatchlistsManager.addSecurityToWatchlist(security, this.getSelectedWatchlist());
    }

    public RequestState removeSecurityFromWatchlist(Security security) {
        return nestedWatchlistsManager.removeSecurityFromWatchlist(security, this.getSelectedWatchlist());
    }

    public Watchlist getSelectedWatchlist() {
        return selectedWatchlist.get();
    }

    public ObjectProperty<Watchlist> selectedWatchlistProperty() {
        return selectedWatchlist;
    }

    public boolean isReadOnly() {
        return readOnly.get();
    }

    /**
     * Only the read-only view is exposed, so callers cannot set or rebind the value, which the
     * binding owns.
     */
    public ReadOnlyBooleanProperty readOnlyProperty() {
        return readOnly.getReadOnlyProperty();
    }

    public void setSelectedWatchlist(Watchlist selectedWatchlist) {
        this.selectedWatchlist.set(selectedWatchlist);
    }

    public NestedWatchlistsManager getNestedWatchlistsManager() {
        return nestedWatchlistsManager;
    }
}
