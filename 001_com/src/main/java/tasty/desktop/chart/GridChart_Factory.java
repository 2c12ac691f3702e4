/*
 * A Dagger factory for GridChart. It stores ten providers and, on each get(), resolves all ten and
 * hands the values to newInstance. newInstance calls the GridChart constructor with them in the
 * same order. Neither the constructor nor create calls any provider, so a missing dependency only
 * surfaces once get() runs. Callers that already hold the dependencies can call newInstance and
 * skip providers entirely.
 */
package tasty.desktop.chart;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.dxchart.TwTradingChartFactory;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.WrappedRequestState;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.WarningCancelOrderService;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;

public final class GridChart_Factory implements Factory<GridChart> {
  /**
   * Yields a WrappedRequestState around the chart factory rather than the factory itself. The
   * value reaches GridChart unchanged, so whatever unwrapping it needs happens there.
   */
  private final Provider<WrappedRequestState<TwTradingChartFactory>> gridChartFactoryLazyProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  /**
   * Which executor this provider returns depends on the bindings supplied to the factory, not on
   * this class.
   */
  private final Provider<ExecutorService> executorProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;

  /**
   * Only assigns the ten providers. Keeping this constructor free of provider calls lets a factory
   * be built before its dependencies can be resolved.
   */
  public GridChart_Factory(
      Provider<WrappedRequestState<TwTradingChartFactory>> gridChartFactoryLazyProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<ExecutorService> executorProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider) {
    this.gridChartFactoryLazyProvider = gridChartFactoryLazyProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.positionEntriesMapManagerProvider = positionEntriesMapManagerProvider;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.executorProvider = executorProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.warningCancelOrderServiceProvider = warningCancelOrderServiceProvider;
  }

  @Override
  public GridChart get() {
    // Every call resolves all ten providers again and builds a new GridChart. Dependencies are
    // therefore fresh or shared per chart according to how each provider behaves, such as a scoped
    // provider returning the same instance each time. If any provider throws, no chart is created
    // and the exception leaves get().
    return newInstance(
        gridChartFactoryLazyProvider.get(),
        unifiedAccountsManagerProvider.get(),
        positionEntriesMapManagerProvider.get(),
        orderStatusesManagerProvider.get(),
        orderEntryControllerProvider.get(),
        orderEntryServiceProvider.get(),
        desktopPreferencesProvider.get(),
        executorProvider.get(),
        desktopEventBusProvider.get(),
        warningCancelOrderServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor. It performs no resolution and creates no chart, so it
   * is cheap to call while wiring up.
   */
  public static GridChart_Factory create(
      Provider<WrappedRequestState<TwTradingChartFactory>> gridChartFactoryLazyProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<ExecutorService> executorProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider) {
    return new GridChart_Factory(
        gridChartFactoryLazyProvider,
        unifiedAccountsManagerProvider,
        positionEntriesMapManagerProvider,
        orderStatusesManagerProvider,
        orderEntryControllerProvider,
        orderEntryServiceProvider,
        desktopPreferencesProvider,
        executorProvider,
        desktopEventBusProvider,
        warningCancelOrderServiceProvider);
  }

  /**
   * Takes resolved values and does no lookups, so it can build a GridChart outside the provider
   * wiring. The ten parameters follow the GridChart constructor's order, and both get() and direct
   * callers rely on that order.
   */
  public static GridChart newInstance(
      WrappedRequestState<TwTradingChartFactory> gridChartFactoryLazy,
      UnifiedAccountsManager unifiedAccountsManager,
      UnderlyingPositionEntriesMapManager positionEntriesMapManager,
      UnderlyingWorkingOrderStatusesManager orderStatusesManager,
      OrderEntryController orderEntryController,
      OrderEntryService orderEntryService,
      LocalDesktopPreferences desktopPreferences,
      ExecutorService executor,
      DesktopEventBus desktopEventBus,
      WarningCancelOrderService warningCancelOrderService) {
    return new GridChart(
        gridChartFactoryLazy,
        unifiedAccountsManager,
        positionEntriesMapManager,
        orderStatusesManager,
        orderEntryController,
        orderEntryService,
        desktopPreferences,
        executor,
        desktopEventBus,
        warningCancelOrderService);
  }
}
