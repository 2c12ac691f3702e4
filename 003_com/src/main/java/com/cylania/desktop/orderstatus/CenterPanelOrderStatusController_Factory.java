/*
 * Supplies CenterPanelOrderStatusController instances to Dagger from three held providers: get()
 * pulls one value from each provider and hands them to newInstance, which calls the controller's
 * constructor. create builds the factory from the providers, while newInstance can be called
 * directly with values already resolved. The preferences arrive as a Supplier, so get() resolves
 * the Supplier but not the preferences themselves.
 */
package com.cylania.desktop.orderstatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.runloop.RunLoop;
import tasty.ui.orderstatus.OrderStatusPaginationManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CenterPanelOrderStatusController_Factory implements Factory<CenterPanelOrderStatusController> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderStatusPaginationManager> paginationManagerProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesSupplierProvider;

  public CenterPanelOrderStatusController_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderStatusPaginationManager> paginationManagerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesSupplierProvider) {
    this.runLoopProvider = runLoopProvider;
    this.paginationManagerProvider = paginationManagerProvider;
    this.desktopPreferencesSupplierProvider = desktopPreferencesSupplierProvider;
  }

  @Override
  public CenterPanelOrderStatusController get() {
    // Every call asks all three providers again and builds a new controller, so whether
    // collaborators are shared between controllers depends only on what the providers return.
    return newInstance(runLoopProvider.get(), paginationManagerProvider.get(), desktopPreferencesSupplierProvider.get());
  }

  public static CenterPanelOrderStatusController_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<OrderStatusPaginationManager> paginationManagerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesSupplierProvider) {
    return new CenterPanelOrderStatusController_Factory(runLoopProvider, paginationManagerProvider, desktopPreferencesSupplierProvider);
  }

  public static CenterPanelOrderStatusController newInstance(RunLoop runLoop,
      OrderStatusPaginationManager paginationManager,
      Supplier<RemoteDesktopPreferences> desktopPreferencesSupplier) {
    return new CenterPanelOrderStatusController(runLoop, paginationManager, desktopPreferencesSupplier);
  }
}
