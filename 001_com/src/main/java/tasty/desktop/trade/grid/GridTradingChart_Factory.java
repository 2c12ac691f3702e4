/*
 * Builds GridTradingChart instances for Dagger from ten providers, one for each constructor
 * dependency. The constructor only stores the providers, so nothing is resolved until get() runs.
 * Each get() asks every provider for a value at that moment and hands the ten results to
 * newInstance, which calls the GridTradingChart constructor with the arguments in the same order.
 * The static create method wraps a set of providers in a factory, while newInstance lets a caller
 * that already holds resolved values build the chart without any provider.
 */
package tasty.desktop.trade.grid;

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

/**
 * Implements Dagger's Factory, so callers obtain charts only through get(); the factory keeps no
 * chart of its own and its only state is the final provider fields.
 */
public final class GridTradingChart_Factory implements Factory<GridTradingChart> {
  /**
   * Yields the request-state wrapper around the chart factory rather than the chart factory
   * itself, and the chart receives that wrapper unchanged.
   */
  private final Provider<WrappedRequestState<TwTradingChartFactory>> gridChartFactoryLazyProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  /**
   * Whatever executor this provider yields is passed to the chart as is; this factory neither
   * creates the executor nor shuts it down.
   */
  private final Provider<ExecutorService> executorProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;

  /**
   * Only assigns fields, so a provider that would fail is not noticed until get() is called.
   */
  public GridTradingChart_Factory(Provider<WrappedRequestState<TwTradingChartFactory>> gridChartFactoryLazyProvider, Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider, Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider, Provider<OrderEntryController> orderEntryControllerProvider, Provider<OrderEntryService> orderEntryServiceProvider, Provider<LocalDesktopPreferences> desktopPreferencesProvider, Provider<ExecutorService> executorProvider, Provider<DesktopEventBus> desktopEventBusProvider, Provider<WarningCancelOrderService> warningCancelOrderServiceProvider) {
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
  public GridTradingChart get() {
    // Calls get() once on each of the ten providers per invocation, in parameter order. Whether
    // two calls receive the same dependency instances or different ones depends on how each
    // provider is bound. A failure in any provider propagates out before the chart constructor
    // runs.
    return newInstance(gridChartFactoryLazyProvider.get(), unifiedAccountsManagerProvider.get(), positionEntriesMapManagerProvider.get(), orderStatusesManagerProvider.get(), orderEntryControllerProvider.get(), orderEntryServiceProvider.get(), desktopPreferencesProvider.get(), executorProvider.get(), desktopEventBusProvider.get(), warningCancelOrderServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it does not check the providers, so a null
   * provider only surfaces when get() dereferences it.
   */
  public static GridTradingChart_Factory create(Provider<WrappedRequestState<TwTradingChartFactory>> gridChartFactoryLazyProvider, Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider, Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider, Provider<OrderEntryController> orderEntryControllerProvider, Provider<OrderEntryService> orderEntryServiceProvider, Provider<LocalDesktopPreferences> desktopPreferencesProvider, Provider<ExecutorService> executorProvider, Provider<DesktopEventBus> desktopEventBusProvider, Provider<WarningCancelOrderService> warningCancelOrderServiceProvider) {
    return new GridTradingChart_Factory(gridChartFactoryLazyProvider, unifiedAccountsManagerProvider, positionEntriesMapManagerProvider, orderStatusesManagerProvider, orderEntryControllerProvider, orderEntryServiceProvider, desktopPreferencesProvider, executorProvider, desktopEventBusProvider, warningCancelOrderServiceProvider);
  }

  /**
   * Bypasses the providers entirely and passes the given values straight to the GridTradingChart
   * constructor in the same order, for callers that resolved the dependencies themselves.
   */
  public static GridTradingChart newInstance(WrappedRequestState<TwTradingChartFactory> gridChartFactoryLazy, UnifiedAccountsManager unifiedAccountsManager, UnderlyingPositionEntriesMapManager positionEntriesMapManager, UnderlyingWorkingOrderStatusesManager orderStatusesManager, OrderEntryController orderEntryController, OrderEntryService orderEntryService, LocalDesktopPreferences desktopPreferences, ExecutorService executor, DesktopEventBus desktopEventBus, WarningCancelOrderService warningCancelOrderService) {
    return new GridTradingChart(gridChartFactoryLazy, unifiedAccountsManager, positionEntriesMapManager, orderStatusesManager, orderEntryController, orderEntryService, desktopPreferences, executor, desktopEventBus, warningCancelOrderService);
  }
}
