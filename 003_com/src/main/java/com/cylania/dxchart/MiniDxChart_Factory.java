/*
 * Builds MiniDxChart objects for Dagger by holding one Provider for each of the nine MiniDxChart
 * constructor dependencies. The static create method wraps those providers in a factory. Each get
 * call then pulls one value from every provider and hands them, in a fixed order, to newInstance,
 * which calls the MiniDxChart constructor directly. The argument order in get and newInstance must
 * match the constructor's parameter order, because several parameters could be swapped without a
 * type error if their types ever coincided.
 */
package com.cylania.dxchart;

import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import com.cylania.util.WrappedRequestState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderstatus.WarningCancelOrderService;

/**
 * Implements Dagger's Factory for MiniDxChart, so the graph can ask it for a chart through get
 * like any other provider.
 */
public final class MiniDxChart_Factory implements Factory<MiniDxChart> {
  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  /**
   * The provider yields a WrappedRequestState around TwTradingChartFactory, which is passed to
   * MiniDxChart unchanged. No TwTradingChartFactory is pulled out of it here.
   */
  private final Provider<WrappedRequestState<TwTradingChartFactory>> miniChartFactoryLazyProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager>
      positionEntriesMapManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager>
      orderStatusesManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get is
   * invoked.
   */
  public MiniDxChart_Factory(
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<WrappedRequestState<TwTradingChartFactory>> miniChartFactoryLazyProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.miniChartFactoryLazyProvider = miniChartFactoryLazyProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.positionEntriesMapManagerProvider = positionEntriesMapManagerProvider;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.warningCancelOrderServiceProvider = warningCancelOrderServiceProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  /**
   * Each call resolves all nine providers once, in field order, and returns a new MiniDxChart.
   * Whether two calls share a dependency instance depends on how each provider is scoped, not on
   * this class. If any provider throws, the exception propagates, later providers are not called
   * and no chart is built.
   */
  @Override
  public MiniDxChart get() {
    return newInstance(
        selectedSecurityControllerProvider.get(),
        miniChartFactoryLazyProvider.get(),
        unifiedAccountsManagerProvider.get(),
        positionEntriesMapManagerProvider.get(),
        orderStatusesManagerProvider.get(),
        orderEntryControllerProvider.get(),
        orderEntryServiceProvider.get(),
        warningCancelOrderServiceProvider.get(),
        platformConfigurationManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters, giving callers a way to
   * obtain the factory without calling the constructor.
   */
  public static MiniDxChart_Factory create(
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<WrappedRequestState<TwTradingChartFactory>> miniChartFactoryLazyProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new MiniDxChart_Factory(
        selectedSecurityControllerProvider,
        miniChartFactoryLazyProvider,
        unifiedAccountsManagerProvider,
        positionEntriesMapManagerProvider,
        orderStatusesManagerProvider,
        orderEntryControllerProvider,
        orderEntryServiceProvider,
        warningCancelOrderServiceProvider,
        platformConfigurationManagerProvider);
  }

  /**
   * Builds a chart from dependencies that are already resolved, bypassing the providers, and get
   * delegates here. It adds no checks, so any null argument reaches the MiniDxChart constructor as
   * is.
   */
  public static MiniDxChart newInstance(
      SelectedSecurityController selectedSecurityController,
      WrappedRequestState<TwTradingChartFactory> miniChartFactoryLazy,
      UnifiedAccountsManager unifiedAccountsManager,
      UnderlyingPositionEntriesMapManager positionEntriesMapManager,
      UnderlyingWorkingOrderStatusesManager orderStatusesManager,
      OrderEntryController orderEntryController,
      OrderEntryService orderEntryService,
      WarningCancelOrderService warningCancelOrderService,
      PlatformConfigurationManager platformConfigurationManager) {
    return new MiniDxChart(
        selectedSecurityController,
        miniChartFactoryLazy,
        unifiedAccountsManager,
        positionEntriesMapManager,
        orderStatusesManager,
        orderEntryController,
        orderEntryService,
        warningCancelOrderService,
        platformConfigurationManager);
  }
}
