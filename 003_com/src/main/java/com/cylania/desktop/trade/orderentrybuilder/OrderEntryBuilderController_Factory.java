/*
 * Dagger factory for OrderEntryBuilderController that holds one provider per constructor argument
 * and builds the controller from them. get() goes through newInstance, the single place that calls
 * the constructor, so both must follow the constructor's parameter order.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.orderentry.StrategyBuilderManager;
import tasty.ui.orderentry.table.ProTableManager;

@SuppressWarnings({"HardCodedStringLiteral", "MethodDoesntCallSuperMethod", "NullableProblems"})
public final class OrderEntryBuilderController_Factory implements Factory<OrderEntryBuilderController> {
  // One provider per constructor parameter, in constructor order; the preferences provider yields
  // a Supplier, which the controller itself calls once at construction.
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  private final Provider<ProTableManager> proTableManagerProvider;

  private final Provider<StrategyBuilderManager> strategyBuilderManagerProvider;

  // Stores the providers without calling any of them.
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
    // Resolves all four providers on every call and builds a new controller; this factory caches
    // nothing itself.
    return
        newInstance(
            orderEntryControllerProvider.get(),
            desktopPreferencesProvider.get(),
            proTableManagerProvider.get(),
            strategyBuilderManagerProvider.get());
  }

  // Only wraps the providers without resolving them, so no dependency is built until get() runs.
  public static OrderEntryBuilderController_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<ProTableManager> proTableManagerProvider,
      Provider<StrategyBuilderManager> strategyBuilderManagerProvider) {
    return new OrderEntryBuilderController_Factory(
        orderEntryControllerProvider,
        desktopPreferencesProvider,
        proTableManagerProvider,
        strategyBuilderManagerProvider);
  }

  // Builds a controller from already resolved arguments, bypassing the providers entirely.
  public static OrderEntryBuilderController newInstance(OrderEntryController orderEntryController,
      Supplier<RemoteDesktopPreferences> desktopPreferences, ProTableManager proTableManager,
      StrategyBuilderManager strategyBuilderManager) {
    return new OrderEntryBuilderController(
        orderEntryController,
        desktopPreferences,
        proTableManager,
        strategyBuilderManager);
  }
}
