package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

/**
 * Dagger factory for the builder controller, holding one provider per constructor parameter.
 */
@SuppressWarnings({"HardCodedStringLiteral", "MethodDoesntCallSuperMethod", "NullableProblems"})
public final class OrderEntryBuilderController_Factory implements Factory<OrderEntryBuilderController> {
  private final Provider<OrderEntryBuilder> orderEntryBuilderProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  private final Provider<ProTableController> proTableControllerProvider;

  public OrderEntryBuilderController_Factory(Provider<OrderEntryBuilder> orderEntryBuilderProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<ProTableController> proTableControllerProvider) {
    this.orderEntryBuilderProvider = orderEntryBuilderProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderEntryPreferenceHelperProvider = orderEntryPreferenceHelperProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.proTableControllerProvider = proTableControllerProvider;
  }

  @Override
  public OrderEntryBuilderController get() {
    // Resolves all six providers on every call and builds a new controller; this factory caches
    // nothing itself.
    return
        newInstance(
            orderEntryBuilderProvider.get(),
            orderEntryControllerProvider.get(),
            orderEntryPreferenceHelperProvider.get(),
            orderEntryManagerProvider.get(),
            desktopPreferencesProvider.get(),
            proTableControllerProvider.get());
  }

  // Only stores the providers; nothing is resolved until get() is called.
  public static OrderEntryBuilderController_Factory create(
      Provider<OrderEntryBuilder> orderEntryBuilderProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<ProTableController> proTableControllerProvider) {
    return new OrderEntryBuilderController_Factory(
        orderEntryBuilderProvider,
        orderEntryControllerProvider,
        orderEntryPreferenceHelperProvider,
        orderEntryManagerProvider,
        desktopPreferencesProvider,
        proTableControllerProvider);
  }

  // Builds directly from values that are already resolved, with arguments in the constructor's
  // declared order.
  public static OrderEntryBuilderController newInstance(OrderEntryBuilder orderEntryBuilder,
      OrderEntryController orderEntryController,
      OrderEntryPreferenceHelper orderEntryPreferenceHelper,
      OrderEntryManager orderEntryManager,
      Supplier<RemoteDesktopPreferences> desktopPreferences, ProTableController proTableController) {
    return new OrderEntryBuilderController(
        orderEntryBuilder,
        orderEntryController,
        orderEntryPreferenceHelper,
        orderEntryManager,
        desktopPreferences,
        proTableController);
  }
}
