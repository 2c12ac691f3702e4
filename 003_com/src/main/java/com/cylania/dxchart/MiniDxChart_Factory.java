package com.cylania.dxchart;

import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import com.cylania.util.WrappedRequestState;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderstatus.WarningCancelOrderService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MiniDxChart_Factory implements Factory<MiniDxChart> {
  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<WrappedRequestState<TwTradingChartFactory>> miniChartFactoryLazyProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public MiniDxChart_Factory(Provider<SelectedSecurityController> selectedSecurityControllerProvider, Provider<WrappedRequestState<TwTradingChartFactory>> miniChartFactoryLazyProvider, Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider, Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider, Provider<OrderEntryController> orderEntryControllerProvider, Provider<OrderEntryService> orderEntryServiceProvider, Provider<WarningCancelOrderService> warningCancelOrderServiceProvider, Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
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

  @Override
  public MiniDxChart get() {
    return newInstance(selectedSecurityControllerProvider.get(), miniChartFactoryLazyProvider.get(), unifiedAccountsManagerProvider.get(), positionEntriesMapManagerProvider.get(), orderStatusesManagerProvider.get(), orderEntryControllerProvider.get(), orderEntryServiceProvider.get(), warningCancelOrderServiceProvider.get(), platformConfigurationManagerProvider.get());
  }

  public static MiniDxChart_Factory create(Provider<SelectedSecurityController> selectedSecurityControllerProvider, Provider<WrappedRequestState<TwTradingChartFactory>> miniChartFactoryLazyProvider, Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider, Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider, Provider<OrderEntryController> orderEntryControllerProvider, Provider<OrderEntryService> orderEntryServiceProvider, Provider<WarningCancelOrderService> warningCancelOrderServiceProvider, Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new MiniDxChart_Factory(selectedSecurityControllerProvider, miniChartFactoryLazyProvider, unifiedAccountsManagerProvider, positionEntriesMapManagerProvider, orderStatusesManagerProvider, orderEntryControllerProvider, orderEntryServiceProvider, warningCancelOrderServiceProvider, platformConfigurationManagerProvider);
  }

  public static MiniDxChart newInstance(SelectedSecurityController selectedSecurityController, WrappedRequestState<TwTradingChartFactory> miniChartFactoryLazy, UnifiedAccountsManager unifiedAccountsManager, UnderlyingPositionEntriesMapManager positionEntriesMapManager, UnderlyingWorkingOrderStatusesManager orderStatusesManager, OrderEntryController orderEntryController, OrderEntryService orderEntryService, WarningCancelOrderService warningCancelOrderService, PlatformConfigurationManager platformConfigurationManager) {
    return new MiniDxChart(selectedSecurityController, miniChartFactoryLazy, unifiedAccountsManager, positionEntriesMapManager, orderStatusesManager, orderEntryController, orderEntryService, warningCancelOrderService, platformConfigurationManager);
  }
}
