/*
 * Builds CryptoChart instances for dependency injection. The factory keeps one provider per
 * dependency, and each get call asks every provider for a value and passes all of them to
 * newInstance. The static create method only wraps the providers, and newInstance is a plain
 * constructor call that callers with ready values can use directly.
 */
package tasty.desktop.chart;

import com.cylania.desktop.eventbus.DesktopEventBus;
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

public final class CryptoChart_Factory implements Factory<CryptoChart> {
  /**
   * One provider per value the chart is built from; the factory only holds them and does not cache
   * what they return.
   */
  private final Provider<WrappedRequestState<TwTradingChartFactory>> cryptoChartFactoryLazyProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;

  public CryptoChart_Factory(
      Provider<WrappedRequestState<TwTradingChartFactory>> cryptoChartFactoryLazyProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider) {
    this.cryptoChartFactoryLazyProvider = cryptoChartFactoryLazyProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.positionEntriesMapManagerProvider = positionEntriesMapManagerProvider;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.executorProvider = executorProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.warningCancelOrderServiceProvider = warningCancelOrderServiceProvider;
  }

  @Override
  public CryptoChart get() {
    // Each call asks all nine providers again, so whether the chart gets shared or fresh
    // dependencies is up to the providers, and a provider that throws stops the chart from being
    // built.
    return newInstance(cryptoChartFactoryLazyProvider.get(), unifiedAccountsManagerProvider.get(), positionEntriesMapManagerProvider.get(), orderStatusesManagerProvider.get(), orderEntryControllerProvider.get(), orderEntryServiceProvider.get(), executorProvider.get(), desktopEventBusProvider.get(), warningCancelOrderServiceProvider.get());
  }

  /**
   * Only wraps the given providers; no provider is called until get runs.
   */
  public static CryptoChart_Factory create(
      Provider<WrappedRequestState<TwTradingChartFactory>> cryptoChartFactoryLazyProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider) {
    return new CryptoChart_Factory(cryptoChartFactoryLazyProvider, unifiedAccountsManagerProvider, positionEntriesMapManagerProvider, orderStatusesManagerProvider, orderEntryControllerProvider, orderEntryServiceProvider, executorProvider, desktopEventBusProvider, warningCancelOrderServiceProvider);
  }

  /**
   * Passes its nine arguments to the CryptoChart constructor in the order of its own parameter
   * list, with no checks on any of them.
   */
  public static CryptoChart newInstance(
      WrappedRequestState<TwTradingChartFactory> cryptoChartFactoryLazy,
      UnifiedAccountsManager unifiedAccountsManager,
      UnderlyingPositionEntriesMapManager positionEntriesMapManager,
      UnderlyingWorkingOrderStatusesManager orderStatusesManager,
      OrderEntryController orderEntryController, OrderEntryService orderEntryService,
      ExecutorService executor, DesktopEventBus desktopEventBus,
      WarningCancelOrderService warningCancelOrderService) {
    return new CryptoChart(cryptoChartFactoryLazy, unifiedAccountsManager, positionEntriesMapManager, orderStatusesManager, orderEntryController, orderEntryService, executor, desktopEventBus, warningCancelOrderService);
  }
}
