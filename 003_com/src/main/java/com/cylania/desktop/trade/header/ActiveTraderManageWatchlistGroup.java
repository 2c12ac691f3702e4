/*
 * Wires a nested watchlist selector to the active trader's watchlist controller. The selector is
 * given the controller's watchlist manager and its initial watchlist name. Selection then flows
 * from this group into the controller, and read-only state flows from the controller into this
 * group. Adding a security is delegated to the controller.
 */
package com.cylania.desktop.trade.header;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.watchlist.control.NestedWatchlistSelector;
import com.cylania.desktop.control.watchlist.control.WatchlistControlGroup;
import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController;
import com.cylania.trade.model.Security;

import javax.inject.Provider;

public class ActiveTraderManageWatchlistGroup extends WatchlistControlGroup {

  private final ActiveTraderWatchlistController activeTraderWatchlistController;

  public ActiveTraderManageWatchlistGroup(ActiveTraderWatchlistController watchlistController,
                                          Provider<SymbolSearchField> symbolSearchFieldProvider) {
    // The initial read-only flag goes to the superclass constructor. The binding below keeps it
    // current afterwards.
    super(new NestedWatchlistSelector(), watchlistController.isReadOnly(), symbolSearchFieldProvider);
    watchlistSelector.setWatchlistManager(watchlistController.getNestedWatchlistsManager(),
                                          watchlistController.getInitialWatchlistName());

    activeTraderWatchlistController = watchlistController;
    // Opposite bindings: the controller's selected watchlist follows this group, while this
    // group's read-only flag follows the controller.
    activeTraderWatchlistController.selectedWatchlistProperty().bind(selectedWatchlistProperty());
    readOnlyProperty().bind(activeTraderWatchlistController.readOnlyProperty());

  }

  @Override
  protected void addSecurityToWatchlist(Security security) {
    activeTraderWatchlistController.addSecurityToWatchlist(security);
  }
}
