/*
 * Builds OptionLegView instances for dependency injection by pulling each of the four constructor
 * arguments from its own Provider. get asks every provider afresh on each call, so whether views
 * share a controller, manager or tracker depends on how those providers are scoped. create wraps a
 * set of providers in a factory, while newInstance builds a view directly from objects the caller
 * already holds.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptionLegView_Factory implements Factory<OptionLegView> {
  /**
   * One provider per constructor parameter, kept in constructor order; get reads them in that same
   * order.
   */
  private final Provider<ProTableController> proTableControllerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

  public OptionLegView_Factory(Provider<ProTableController> proTableControllerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider) {
    this.proTableControllerProvider = proTableControllerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.orderEntryLegSelectionTrackerProvider = orderEntryLegSelectionTrackerProvider;
  }

  @Override
  public OptionLegView get() {
    // Each call yields a new view, and because the view's constructor registers with the selection
    // tracker, every instance becomes an observer there.
    return newInstance(
        proTableControllerProvider.get(),
        orderEntryControllerProvider.get(),
        orderEntryManagerProvider.get(),
        orderEntryLegSelectionTrackerProvider.get());
  }

  public static OptionLegView_Factory create(Provider<ProTableController> proTableControllerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider) {
    return new OptionLegView_Factory(proTableControllerProvider, orderEntryControllerProvider, orderEntryManagerProvider, orderEntryLegSelectionTrackerProvider);
  }

  /**
   * The one place the constructor is called, used both by get and by callers that already hold the
   * dependencies.
   */
  public static OptionLegView newInstance(ProTableController proTableController,
      OrderEntryController orderEntryController, OrderEntryManager orderEntryManager,
      OrderEntryLegSelectionTracker orderEntryLegSelectionTracker) {
    return new OptionLegView(proTableController, orderEntryController, orderEntryManager, orderEntryLegSelectionTracker);
  }
}
