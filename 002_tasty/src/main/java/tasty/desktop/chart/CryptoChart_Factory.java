/*
 * Dagger factory that builds CryptoChart instances. It holds one provider per constructor
 * dependency, and each get() call pulls a value from every provider and hands them in a fixed
 * order to the CryptoChart constructor through newInstance. The static create method wraps a set
 * of providers into a factory. newInstance lets callers that already hold the dependencies build a
 * chart directly. Beyond the providers the factory keeps no state, so whether two charts share a
 * dependency depends only on how each provider is scoped.
 */
package tasty.desktop.chart;

import com.cylania.desktop.eventbus.DesktopEventBus;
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

/**
 * Metadata read by Dagger tooling. QualifierMetadata records that an injected dependency carries a
 * javax.inject.Named qualifier. The empty ScopeMetadata means the factory adds no scoping of its
 * own, so each get() builds a new CryptoChart.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CryptoChart_Factory implements Factory<CryptoChart> {
  // Supplies the wrapped request state around the chart factory rather than the factory itself;
  // CryptoChart receives the wrapper as is.
  private final Provider<WrappedRequestState<TwTradingChartFactory>> cryptoChartFactoryLazyProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  // Only stores the providers without calling them, so no dependency is resolved until get() runs.
  public CryptoChart_Factory(
      Provider<WrappedRequestState<TwTradingChartFactory>> cryptoChartFactoryLazyProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.cryptoChartFactoryLazyProvider = cryptoChartFactoryLazyProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.positionEntriesMapManagerProvider = positionEntriesMapManagerProvider;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.warningCancelOrderServiceProvider = warningCancelOrderServiceProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public CryptoChart get() {
    // Calls each provider once per invocation and passes the results by position. An exception
    // from any provider propagates, and then no chart is built.
    return newInstance(
        cryptoChartFactoryLazyProvider.get(), 
        unifiedAccountsManagerProvider.get(), 
        positionEntriesMapManagerProvider.get(), 
        orderStatusesManagerProvider.get(), 
        orderEntryControllerProvider.get(), 
        orderEntryServiceProvider.get(), 
        desktopEventBusProvider.get(), 
        warningCancelOrderServiceProvider.get(), 
        platformConfigurationManagerProvider.get());
  }

  // Static entry point for generated component code; it only forwards the providers to the
  // constructor.
  public static CryptoChart_Factory create(
      Provider<WrappedRequestState<TwTradingChartFactory>> cryptoChartFactoryLazyProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new CryptoChart_Factory(cryptoChartFactoryLazyProvider, unifiedAccountsManagerProvider, positionEntriesMapManagerProvider, orderStatusesManagerProvider, orderEntryControllerProvider, orderEntryServiceProvider, desktopEventBusProvider, warningCancelOrderServiceProvider, platformConfigurationManagerProvider);
  }

  // Builds a chart from dependencies that are already resolved, bypassing the providers; the
  // parameter order mirrors the CryptoChart constructor.
  public static CryptoChart newInstance(
      WrappedRequestState<TwTradingChartFactory> cryptoChartFactoryLazy,
      UnifiedAccountsManager unifiedAccountsManager,
      UnderlyingPositionEntriesMapManager positionEntriesMapManager,
      UnderlyingWorkingOrderStatusesManager orderStatusesManager,
      OrderEntryController orderEntryController, OrderEntryService orderEntryService,
      DesktopEventBus desktopEventBus, WarningCancelOrderService warningCancelOrderService,
      PlatformConfigurationManager platformConfigurationManager) {
    return new CryptoChart(cryptoChartFactoryLazy, unifiedAccountsManager, positionEntriesMapManager, orderStatusesManager, orderEntryController, orderEntryService, desktopEventBus, warningCancelOrderService, platformConfigurationManager);
  }
}
