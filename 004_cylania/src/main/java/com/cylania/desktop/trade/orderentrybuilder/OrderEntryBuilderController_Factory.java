/*
 * Builds OrderEntryBuilderController instances for Dagger. The constructor stores one javax.inject
 * Provider for each of the controller's six dependencies. Each get() call pulls a value from every
 * provider and passes them to the controller's constructor in the same order. The static create
 * method wraps six providers in a new factory, and the factory keeps no other state.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryBuilderController_Factory implements Factory<OrderEntryBuilderController> {
  private final Provider<OrderEntryBuilder> orderEntryBuilderProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  private final Provider<ProTableController> proTableControllerProvider;

  public OrderEntryBuilderController_Factory(Provider<OrderEntryBuilder> orderEntryBuilderProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<ProTableController> proTableControllerProvider) {
    // Each assert rejects a null provider only when the JVM runs with assertions enabled.
    // Otherwise the null is stored and the failure surfaces later as a NullPointerException inside
    // get().
    assert orderEntryBuilderProvider != null;
    this.orderEntryBuilderProvider = orderEntryBuilderProvider;
    assert orderEntryControllerProvider != null;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert orderEntryManagerProvider != null;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    assert proTableControllerProvider != null;
    this.proTableControllerProvider = proTableControllerProvider;
  }

  @Override
  public OrderEntryBuilderController get() {
    // Nothing is cached here, so every call constructs a new controller. Whether its dependencies
    // are shared depends on what each provider returns.
    return new OrderEntryBuilderController(
        orderEntryBuilderProvider.get(),
        orderEntryControllerProvider.get(),
        appSessionProvider.get(),
        orderEntryManagerProvider.get(),
        desktopPreferencesProvider.get(),
        proTableControllerProvider.get());
  }

  /**
   * Same as calling the constructor, but the result is typed as Factory, so callers see only
   * get().
   */
  public static Factory<OrderEntryBuilderController> create(
      Provider<OrderEntryBuilder> orderEntryBuilderProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<ProTableController> proTableControllerProvider) {
    return new OrderEntryBuilderController_Factory(orderEntryBuilderProvider, orderEntryControllerProvider, appSessionProvider, orderEntryManagerProvider, desktopPreferencesProvider, proTableControllerProvider);
  }
}
