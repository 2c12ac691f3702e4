/*
 * Supplies DashboardController instances to Dagger. get wraps the popup provider in
 * DoubleCheck.lazy, so no popup exists until the controller first calls show. That Lazy caches its
 * popup, so each controller keeps one popup. The preferences supplier, by contrast, is resolved
 * eagerly on every get. create builds the factory from providers, and newInstance calls the
 * constructor directly.
 */
package tasty.desktop.dashboard;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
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
    // Each get makes a new Lazy, so two controllers from separate get calls would each own their
    // own popup.
    return newInstance(DoubleCheck.lazy(dashboardPopupProvider), preferencesSupplierProvider.get());
  }

  public static DashboardController_Factory create(Provider<DashboardPopup> dashboardPopupProvider,
      Provider<Supplier<RemoteDesktopPreferences>> preferencesSupplierProvider) {
    return new DashboardController_Factory(dashboardPopupProvider, preferencesSupplierProvider);
  }

  public static DashboardController newInstance(
      Lazy<DashboardPopup> lazyDashboardPopup,
      Supplier<RemoteDesktopPreferences> preferencesSupplier) {
    return new DashboardController(lazyDashboardPopup, preferencesSupplier);
  }
}
