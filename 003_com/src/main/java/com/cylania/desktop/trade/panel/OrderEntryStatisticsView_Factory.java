package com.cylania.desktop.trade.panel;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.fiftypercentpop.FiftyPercentPopManager;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderEntryStatisticsView_Factory implements Factory<OrderEntryStatisticsView> {
  private final Provider<OrderEntryStatisticsState> statisticsStateProvider;

  private final Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<TwAmarginationDryRunManager> amarginationDryRunManagerProvider;

  private final Provider<OrderChainsProfitabilityManager> orderChainsProfitabilityManagerProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider;

  public OrderEntryStatisticsView_Factory(Provider<OrderEntryStatisticsState> statisticsStateProvider,
      Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<TwAmarginationDryRunManager> amarginationDryRunManagerProvider,
      Provider<OrderChainsProfitabilityManager> orderChainsProfitabilityManagerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider) {
    this.statisticsStateProvider = statisticsStateProvider;
    this.fiftyPercentPopManagerProvider = fiftyPercentPopManagerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.amarginationDryRunManagerProvider = amarginationDryRunManagerProvider;
    this.orderChainsProfitabilityManagerProvider = orderChainsProfitabilityManagerProvider;
    this.remoteDesktopPreferencesSupplierProvider = remoteDesktopPreferencesSupplierProvider;
  }

  @Override
  public OrderEntryStatisticsView get() {
    return newInstance(statisticsStateProvider.get(), fiftyPercentPopManagerProvider.get(), orderEntryControllerProvider.get(), amarginationDryRunManagerProvider.get(), orderChainsProfitabilityManagerProvider.get(), remoteDesktopPreferencesSupplierProvider.get());
  }

  public static OrderEntryStatisticsView_Factory create(
      Provider<OrderEntryStatisticsState> statisticsStateProvider,
      Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<TwAmarginationDryRunManager> amarginationDryRunManagerProvider,
      Provider<OrderChainsProfitabilityManager> orderChainsProfitabilityManagerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider) {
    return new OrderEntryStatisticsView_Factory(statisticsStateProvider, fiftyPercentPopManagerProvider, orderEntryControllerProvider, amarginationDryRunManagerProvider, orderChainsProfitabilityManagerProvider, remoteDesktopPreferencesSupplierProvider);
  }

  public static OrderEntryStatisticsView newInstance(OrderEntryStatisticsState statisticsState,
      FiftyPercentPopManager fiftyPercentPopManager, OrderEntryController orderEntryController,
      TwAmarginationDryRunManager amarginationDryRunManager,
      OrderChainsProfitabilityManager orderChainsProfitabilityManager,
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier) {
    return new OrderEntryStatisticsView(statisticsState, fiftyPercentPopManager, orderEntryController, amarginationDryRunManager, orderChainsProfitabilityManager, remoteDesktopPreferencesSupplier);
  }
}
