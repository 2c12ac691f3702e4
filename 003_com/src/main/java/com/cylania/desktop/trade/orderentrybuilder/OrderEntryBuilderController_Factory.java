package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.orderentry.StrategyBuilderManager;
import tasty.ui.orderentry.table.ProTableManager;

/**
 * Builds OrderEntryBuilderController from its providers.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderEntryBuilderController_Factory implements Factory<OrderEntryBuilderController> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  private final Provider<ProTableManager> proTableManagerProvider;

  private final Provider<StrategyBuilderManager> strategyBuilderManagerProvider;

  public OrderEntryBuilderController_Factory(Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<ProTableManager> proTableManagerProvider,
      Provider<StrategyBuilderManager> strategyBuilderManagerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.proTableManagerProvider = proTableManagerProvider;
    this.strategyBuilderManagerProvider = strategyBuilderManagerProvider;
  }

  @Override
  public OrderEntryBuilderController get() {
    return newInstance(orderEntryControllerProvider.get(), desktopPreferencesProvider.get(), proTableManagerProvider.get(), strategyBuilderManagerProvider.get());
  }

  public static OrderEntryBuilderController_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<ProTableManager> proTableManagerProvider,
      Provider<StrategyBuilderManager> strategyBuilderManagerProvider) {
    return new OrderEntryBuilderController_Factory(orderEntryControllerProvider, desktopPreferencesProvider, proTableManagerProvider, strategyBuilderManagerProvider);
  }

  public static OrderEntryBuilderController newInstance(OrderEntryController orderEntryController,
      Supplier<RemoteDesktopPreferences> desktopPreferences, ProTableManager proTableManager,
      StrategyBuilderManager strategyBuilderManager) {
    return new OrderEntryBuilderController(orderEntryController, desktopPreferences, proTableManager, strategyBuilderManager);
  }
}
