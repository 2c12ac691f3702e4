/*
 * Dagger factory for SymbolDetailsColumnSettingsView that holds providers for the preferences
 * supplier and the column meta factory. create wraps the two providers. get resolves both and
 * passes the results to newInstance, which calls the injected constructor directly. Only the
 * Supplier is resolved here; the preferences themselves are fetched inside the view's constructor.
 */
package com.cylania.desktop.appsettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.boule.table.BouleColumnMetaFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SymbolDetailsColumnSettingsView_Factory implements Factory<SymbolDetailsColumnSettingsView> {
  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  public SymbolDetailsColumnSettingsView_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider) {
    this.remoteDesktopPreferencesSupplierProvider = remoteDesktopPreferencesSupplierProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
  }

  @Override
  public SymbolDetailsColumnSettingsView get() {
    // Both providers are queried again on every call, and newInstance always constructs, so
    // repeated get calls return separate views unless the caller caches one.
    return newInstance(remoteDesktopPreferencesSupplierProvider.get(), bouleColumnMetaFactoryProvider.get());
  }

  public static SymbolDetailsColumnSettingsView_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider) {
    return new SymbolDetailsColumnSettingsView_Factory(remoteDesktopPreferencesSupplierProvider, bouleColumnMetaFactoryProvider);
  }

  // Static entry for callers that already hold the resolved dependencies, so no providers are
  // involved.
  public static SymbolDetailsColumnSettingsView newInstance(
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
      BouleColumnMetaFactory bouleColumnMetaFactory) {
    return new SymbolDetailsColumnSettingsView(remoteDesktopPreferencesSupplier, bouleColumnMetaFactory);
  }
}
