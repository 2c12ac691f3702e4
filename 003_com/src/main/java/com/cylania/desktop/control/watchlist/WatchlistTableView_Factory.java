/*
 * Builds a WatchlistTableView for the dependency graph, holding one provider for each constructor
 * dependency. On each get() it resolves the selection controller and the event bus to fresh
 * values. It hands the PositionHelper on as its provider, so the table can resolve it itself when
 * it needs it.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.quote.model.PositionHelper;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchlistTableView_Factory implements Factory<WatchlistTableView> {
  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<PositionHelper> positionHelperProvider;

  public WatchlistTableView_Factory(Provider<SelectedSecurityController> selectedSecurityControllerProvider, Provider<DesktopEventBus> desktopEventBusProvider, Provider<PositionHelper> positionHelperProvider) {
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.positionHelperProvider = positionHelperProvider;
  }

  @Override
  public WatchlistTableView get() {
    // Only the first two providers are called here, so the PositionHelper dependency is not
    // resolved when the table is built.
    return newInstance(selectedSecurityControllerProvider.get(), desktopEventBusProvider.get(), positionHelperProvider);
  }

  public static WatchlistTableView_Factory create(Provider<SelectedSecurityController> selectedSecurityControllerProvider, Provider<DesktopEventBus> desktopEventBusProvider, Provider<PositionHelper> positionHelperProvider) {
    return new WatchlistTableView_Factory(selectedSecurityControllerProvider, desktopEventBusProvider, positionHelperProvider);
  }

  /**
   * Lets callers that already hold the resolved controller and event bus build a table without
   * going through the factory's providers.
   */
  public static WatchlistTableView newInstance(SelectedSecurityController selectedSecurityController, DesktopEventBus desktopEventBus, Provider<PositionHelper> positionHelperProvider) {
    return new WatchlistTableView(selectedSecurityController, desktopEventBus, positionHelperProvider);
  }
}
