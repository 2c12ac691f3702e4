/*
 * Supplies GridChart instances through dependency injection. Ten Provider fields, one per
 * GridChart constructor argument, are stored unchanged, and each get() resolves all ten and hands
 * them to the constructor in declaration order. create is a static wrapper over the factory
 * constructor, and newInstance builds a GridChart from values already at hand without touching any
 * provider. The qualifier metadata names javax.inject.Named, the qualifier on one or more of
 * GridChart's injected arguments; which provider is wired to that named binding is settled where
 * the factory is created, not here.
 */
package tasty.desktop.chart;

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
public final class GridChart_Factory implements Factory<GridChart> {
  /**
   * Yields a WrappedRequestState around the trading chart factory, so GridChart receives the
   * wrapper rather than a chart factory already taken out of it.
   */
  private final Provider<WrappedRequestState<TwTradingChartFactory>> gridChartFactoryLazyProvider;

  /**
   * The providers from here on cover accounts, per-underlying positions and working order
   * statuses, order entry, local preferences, the event bus, cancel warnings and platform
   * configuration; each is held and passed on untouched.
   */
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
   * Assignment only: no provider is called here, so building the factory resolves nothing and
   * creates no GridChart.
   */
  public GridChart_Factory(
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
  public GridChart get() {
    // Calls each provider exactly once per get(), in the same order as the constructor's
    // parameters, and returns a new GridChart every time, so two calls never share a chart
    // instance even when they share the resolved dependencies.
    return newInstance(gridChartFactoryLazyProvider.get(), unifiedAccountsManagerProvider.get(), positionEntriesMapManagerProvider.get(), orderStatusesManagerProvider.get(), orderEntryControllerProvider.get(), orderEntryServiceProvider.get(), desktopPreferencesProvider.get(), desktopEventBusProvider.get(), warningCancelOrderServiceProvider.get(), platformConfigurationManagerProvider.get());
  }

  /**
   * Static wrapper around the constructor; it takes the same ten providers in the same order.
   */
  public static GridChart_Factory create(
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
    return new GridChart_Factory(gridChartFactoryLazyProvider, unifiedAccountsManagerProvider, positionEntriesMapManagerProvider, orderStatusesManagerProvider, orderEntryControllerProvider, orderEntryServiceProvider, desktopPreferencesProvider, desktopEventBusProvider, warningCancelOrderServiceProvider, platformConfigurationManagerProvider);
  }

  /**
   * Builds a GridChart from ten values already resolved, with no provider involved; the arguments
   * are passed straight through in the order given, so the caller is responsible for supplying
   * each one.
   */
  public static GridChart newInstance(
      WrappedRequestState<TwTradingChartFactory> gridChartFactoryLazy,
      UnifiedAccountsManager unifiedAccountsManager,
      UnderlyingPositionEntriesMapManager positionEntriesMapManager,
      UnderlyingWorkingOrderStatusesManager orderStatusesManager,
      OrderEntryController orderEntryController, OrderEntryService orderEntryService,
      LocalDesktopPreferences desktopPreferences, DesktopEventBus desktopEventBus,
      WarningCancelOrderService warningCancelOrderService,
      PlatformConfigurationManager platformConfigurationManager) {
    return new GridChart(gridChartFactoryLazy, unifiedAccountsManager, positionEntriesMapManager, orderStatusesManager, orderEntryController, orderEntryService, desktopPreferences, desktopEventBus, warningCancelOrderService, platformConfigurationManager);
  }
}
