/*
 * Creates PlatformDefaultSymbolSettingsField for Dagger from a supplier of remote preferences and
 * a SymbolSearchField provider. get resolves only the outer preferences provider and passes the
 * SymbolSearchField provider through unresolved. The field therefore calls that provider itself,
 * once, inside its base constructor. create wraps both providers, and newInstance calls the public
 * injected constructor.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public final class PlatformDefaultSymbolSettingsField_Factory implements Factory<PlatformDefaultSymbolSettingsField> {
  /**
   * Wraps a Supplier, so the preferences are resolved inside the field's constructor, not here.
   */
  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider;

  private final Provider<SymbolSearchField> symbolSearchFieldProvider;

  public PlatformDefaultSymbolSettingsField_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    this.remoteDesktopPreferencesSupplierProvider = remoteDesktopPreferencesSupplierProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
  }

  @Override
  public PlatformDefaultSymbolSettingsField get() {
    // Passes the provider rather than a search field, so each new settings field gets its own
    // search field when it is built.
    return newInstance(
        remoteDesktopPreferencesSupplierProvider.get(), symbolSearchFieldProvider);
  }

  public static PlatformDefaultSymbolSettingsField_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new PlatformDefaultSymbolSettingsField_Factory(
        remoteDesktopPreferencesSupplierProvider, symbolSearchFieldProvider);
  }

  public static PlatformDefaultSymbolSettingsField newInstance(
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new PlatformDefaultSymbolSettingsField(
        remoteDesktopPreferencesSupplier, symbolSearchFieldProvider);
  }
}
