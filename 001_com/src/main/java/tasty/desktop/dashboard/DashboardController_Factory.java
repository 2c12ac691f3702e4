/*
 * Builds DashboardController instances for Dagger from two providers. Each get wraps the popup
 * provider in DoubleCheck.lazy, which calls the provider at most once per controller and returns
 * that popup on every later call. The preferences supplier is fetched right away. create builds
 * the factory itself, and newInstance calls the constructor with dependencies already in hand.
 */
package tasty.desktop.dashboard;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public final class DashboardController_Factory implements Factory<DashboardController> {
  private final Provider<DashboardPopup> dashboardPopupProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> preferencesSupplierProvider;

  public DashboardController_Factory(Provider<DashboardPopup> dashboardPopupProvider,
      Provider<Supplier<RemoteDesktopPreferences>> preferencesSupplierProvider) {
    this.dashboardPopupProvider = dashboardPopupProvider;
    this.preferencesSupplierProvider = preferencesSupplierProvider;
  }

  @Override
  public DashboardController get() {
    return newInstance(DoubleCheck.lazy(dashboardPopupProvider), preferencesSupplierProvider.get());
  }

  public static DashboardController_Factory create(
      Provider<DashboardPopup> dashboardPopupProvider,
      Provider<Supplier<RemoteDesktopPreferences>> preferencesSupplierProvider) {
    return new DashboardController_Factory(dashboardPopupProvider, preferencesSupplierProvider);
  }

  public static DashboardController newInstance(Lazy<DashboardPopup> lazyDashboardPopup,
      Supplier<RemoteDesktopPreferences> preferencesSupplier) {
    return new DashboardController(lazyDashboardPopup, preferencesSupplier);
  }
}
