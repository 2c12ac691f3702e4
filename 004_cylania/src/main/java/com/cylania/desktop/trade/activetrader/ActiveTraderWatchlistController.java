/*
 * Holds the watchlist selected on the active trader screen and acts on it: adding or removing a
 * security goes to the WatchlistsManager together with the current selection. A read-only flag
 * follows the selected watchlist. Each non-null selection is saved to the active trader watchlist
 * preferences, so getInitialWatchlist can look it up later. As a singleton, one selection is
 * shared by all its users.
 */
package com.cylania.desktop.trade.activetrader;

import com.cylania.desktop.control.watchlist.WatchlistController;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.preferences.WatchlistPreferences;
import com.cylania.desktop.preferences.WatchlistsPreference;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.WatchlistsManager;
import com.cylania.util.RequestState;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActiveTraderWatchlistController {

    private final WatchlistsManager watchlistsManager;

    private final WatchlistPreferences watchlistPreferences;
    private final SelectedSecurityManager selectedSecurityManager;

    private final ObjectProperty<Watchlist> selectedWatchlist = new SimpleObjectProperty<>(this, "selectedWatchlist");
    private final ReadOnlyBooleanWrapper readOnly = new ReadOnlyBooleanWrapper(this, "readOnly");

    @Inject
    public ActiveTraderWatchlistController(DesktopPreferences desktopPreferences, SelectedSecurityManager selectedSecurityManager, WatchlistsManager watchlistsManager) {

        this.watchlistsManager = watchlistsManager;

        // Reads and writes only the active trader entry of the watchlist preferences.
        watchlistPreferences = desktopPreferences.watchlists.get(WatchlistsPreference.Key.activeTrader);

        this.selectedSecurityManager = selectedSecurityManager;

        // Recomputed from Watchlist::isReadOnly whenever the selection changes.
        readOnly.bind(BindingUtil.createObjectBinding(selectedWatchlistProperty(), Watchlist::isReadOnly));

        // remember the last selected watchlist
        selectedWatchlistProperty().addListener((observable, oldValue, newValue) -> {
            // A null selection leaves the stored name untouched, so clearing the selection does
            // not forget the last watchlist.
            if (null != newValue) {
                watchlistPreferences.lastWatchlistName.setValue(newValue.getKeyValue());
            }
        });
    }

    /**
     * Resolves the stored name against the manager's current watchlists through
     * WatchlistController.findWatchlist. It does not change the selection, so callers must set it
     * themselves.
     */
    public Watchlist getInitialWatchlist() {
        String watchlistName = watchlistPreferences.lastWatchlistName.getValue();
        Watchlists watchlists = getWatchlists();
        Watchlist initialWatchlist = WatchlistController.findWatchlist(watchlistName,watchlists);
        return initialWatchlist;
    }

    /**
     * Both methods act on whatever watchlist is selected at call time and return the manager's
     * RequestState.
     */
    public RequestState addSecurityToWatchlist(Security security) {
        return watchlistsManager.addSecurityToWatchlist(security, getSelectedWatchlist());
    }
    public RequestState removeSecurityFromWatchlist(Security security) {
        return watchlistsManager.removeSecurityFromWatchlist(security, getSelectedWatchlist());
    }

    public Watchlist getSelectedWatchlist() { return selectedWatchlist.get(); }
    public ObjectProperty<Watchlist> selectedWatchlistProperty() { return selectedWatchlist; }

    public boolean isReadOnly() { return readOnly.get(); }
    public ReadOnlyBooleanProperty readOnlyProperty() { return readOnly.getReadOnlyProperty(); }

    public void setSelectedWatchlist(Watchlist selectedWatchlist) { this.selectedWatchlist.set(selectedWatchlist); }

    public Watchlists getWatchlists() { return watchlistsManager.getWatchlists(); }

}
