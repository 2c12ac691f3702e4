package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.control.quote.model.PositionHelper;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.trade.model.Quote;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cylania.javafx.control.PaginatedTableView;

/**
 * Creates `WatchlistTableRow` instances from four providers.
 */
public final class WatchlistTableRow_Factory implements Factory<WatchlistTableRow> {
  private final Provider<PaginatedTableView<Quote>> tableViewProvider;

  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<PositionHelper> positionHelperProvider;

  public WatchlistTableRow_Factory(Provider<PaginatedTableView<Quote>> tableViewProvider, Provider<SelectedSecurityController> selectedSecurityControllerProvider, Provider<DesktopEventBus> desktopEventBusProvider, Provider<PositionHelper> positionHelperProvider) {  
    this.tableViewProvider = tableViewProvider;  
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;  
    this.desktopEventBusProvider = desktopEventBusProvider;  
    this.positionHelperProvider = positionHelperProvider;  
  }

  /**
   * Asks every provider for a value on each call, so each row gets whatever those providers return
   * at that time. Sharing depends on their scope.
   */
  @Override public WatchlistTableRow get() {  
    return newInstance(tableViewProvider.get(), selectedSecurityControllerProvider.get(), desktopEventBusProvider.get(), positionHelperProvider.get());
  }

  /**
   * Static entry point that just wraps the providers. Nothing is resolved until get() is called.
   */
  public static WatchlistTableRow_Factory create(Provider<PaginatedTableView<Quote>> tableViewProvider, Provider<SelectedSecurityController> selectedSecurityControllerProvider, Provider<DesktopEventBus> desktopEventBusProvider, Provider<PositionHelper> positionHelperProvider) {  
    return new WatchlistTableRow_Factory(tableViewProvider, selectedSecurityControllerProvider, desktopEventBusProvider, positionHelperProvider);
  }

  /**
   * Direct construction path with ready-made arguments. Both get() and outside callers use it, so
   * any change to the row's constructor signature must be mirrored here.
   */
  public static WatchlistTableRow newInstance(PaginatedTableView<Quote> tableView, SelectedSecurityController selectedSecurityController, DesktopEventBus desktopEventBus, PositionHelper positionHelper) {  
    return new WatchlistTableRow(tableView, selectedSecurityController, desktopEventBus, positionHelper);
  }
}
