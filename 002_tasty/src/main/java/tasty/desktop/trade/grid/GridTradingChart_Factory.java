/*
 * Builds GridTradingChart instances for Dagger from ten dependency providers. The constructor and
 * create() only store the providers. Each get() then pulls one value from every provider and
 * passes them, in constructor order, to newInstance, which calls the GridTradingChart constructor.
 * No instance is cached here, so how often providers run and charts are built depends on the
 * component that holds this factory. The factory itself keeps no other state, and its fields are
 * never reassigned after construction.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.dxchart.TwTradingChartFactory;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.WrappedRequestState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.WarningCancelOrderService;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class GridTradingChart_Factory implements Factory<GridTradingChart> {
  /**
   * Supplies the WrappedRequestState wrapper itself, not a TwTradingChartFactory, so the chart
   * receives the wrapper as is.
   */
  private final Provider<WrappedRequestState<TwTradingChartFactory>> gridChartFactoryLazyProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  /**
   * Only stores the providers and invokes none of them, so no dependency is resolved until get()
   * runs.
   */
  public GridTradingChart_Factory(
      Provider<WrappedRequestState<TwTradingChartFactory>> gridChartFactoryLazyProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.gridChartFactoryLazyProvider = gridChartFactoryLazyProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.positionEntriesMapManagerProvider = positionEntriesMapManagerProvider;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.warningCancelOrderServiceProvider = warningCancelOrderServiceProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public GridTradingChart get() {
    // Java evaluates these arguments left to right, so the providers run in declaration order. If
    // any provider throws, the exception propagates and no GridTradingChart is constructed.
    return newInstance(gridChartFactoryLazyProvider.get(), unifiedAccountsManagerProvider.get(), positionEntriesMapManagerProvider.get(), orderStatusesManagerProvider.get(), orderEntryControllerProvider.get(), orderEntryServiceProvider.get(), desktopPreferencesProvider.get(), desktopEventBusProvider.get(), warningCancelOrderServiceProvider.get(), platformConfigurationManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor. It takes the same ten providers in the same order and
   * returns a new factory holding them.
   */
  public static GridTradingChart_Factory create(
      Provider<WrappedRequestState<TwTradingChartFactory>> gridChartFactoryLazyProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new GridTradingChart_Factory(gridChartFactoryLazyProvider, unifiedAccountsManagerProvider, positionEntriesMapManagerProvider, orderStatusesManagerProvider, orderEntryControllerProvider, orderEntryServiceProvider, desktopPreferencesProvider, desktopEventBusProvider, warningCancelOrderServiceProvider, platformConfigurationManagerProvider);
  }

  /**
   * Builds a chart directly from already-resolved dependencies with no providers involved, so any
   * caller holding the ten values can create one the same way get() does.
   */
  public static GridTradingChart newInstance(
      WrappedRequestState<TwTradingChartFactory> gridChartFactoryLazy,
      UnifiedAccountsManager unifiedAccountsManager,
      UnderlyingPositionEntriesMapManager positionEntriesMapManager,
      UnderlyingWorkingOrderStatusesManager orderStatusesManager,
      OrderEntryController orderEntryController, OrderEntryService orderEntryService,
      LocalDesktopPreferences desktopPreferences, DesktopEventBus desktopEventBus,
      WarningCancelOrderService warningCancelOrderService,
      PlatformConfigurationManager platformConfigurationManager) {
    return new GridTradingChart(gridChartFactoryLazy, unifiedAccountsManager, positionEntriesMapManager, orderStatusesManager, orderEntryController, orderEntryService, desktopPreferences, desktopEventBus, warningCancelOrderService, platformConfigurationManager);
  }
}
