/*
 * Dagger Factory for AccountSettingsView that stores one provider per constructor argument and
 * builds a new pane on each get. The static create wraps the providers in a factory, and
 * newInstance calls the pane constructor.
 */
package com.cylania.desktop.appsettings;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class AccountSettingsView_Factory implements Factory<AccountSettingsView> {
  private final Provider<AccountAccountSettingsView> accountAccountSettingsViewProvider;

  /**
   * A provider of a supplier: get resolves it once to obtain the Supplier, and that Supplier is
   * what the pane receives and passes to both position tabs.
   */
  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider;

  private final Provider<AccountSummaryColumnSettingsView> accountSummaryColumnSettingsViewProvider;

  private final Provider<SymbolDetailsColumnSettingsView> symbolDetailsColumnSettingsViewProvider;

  /**
   * Resolved once per get, so both position tabs of one pane share the same meta factory instance.
   */
  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  /**
   * Stores the five providers as given; none is resolved until get.
   */
  public AccountSettingsView_Factory(
      Provider<AccountAccountSettingsView> accountAccountSettingsViewProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<AccountSummaryColumnSettingsView> accountSummaryColumnSettingsViewProvider,
      Provider<SymbolDetailsColumnSettingsView> symbolDetailsColumnSettingsViewProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider) {
    this.accountAccountSettingsViewProvider = accountAccountSettingsViewProvider;
    this.remoteDesktopPreferencesSupplierProvider = remoteDesktopPreferencesSupplierProvider;
    this.accountSummaryColumnSettingsViewProvider = accountSummaryColumnSettingsViewProvider;
    this.symbolDetailsColumnSettingsViewProvider = symbolDetailsColumnSettingsViewProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
  }

  @Override
  public AccountSettingsView get() {
    // The three view providers are passed on unresolved so their tabs can create content lazily; the
    // supplier and meta factory are resolved now.
    return newInstance(accountAccountSettingsViewProvider, remoteDesktopPreferencesSupplierProvider.get(), accountSummaryColumnSettingsViewProvider, symbolDetailsColumnSettingsViewProvider, bouleColumnMetaFactoryProvider.get());
  }

  /**
   * Static entry point that wraps the five providers in a new factory.
   */
  public static AccountSettingsView_Factory create(
      Provider<AccountAccountSettingsView> accountAccountSettingsViewProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<AccountSummaryColumnSettingsView> accountSummaryColumnSettingsViewProvider,
      Provider<SymbolDetailsColumnSettingsView> symbolDetailsColumnSettingsViewProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider) {
    return new AccountSettingsView_Factory(accountAccountSettingsViewProvider, remoteDesktopPreferencesSupplierProvider, accountSummaryColumnSettingsViewProvider, symbolDetailsColumnSettingsViewProvider, bouleColumnMetaFactoryProvider);
  }

  /**
   * Calls the pane constructor directly; the three view arguments stay providers, while the
   * preferences supplier and meta factory must already be resolved.
   */
  public static AccountSettingsView newInstance(
      Provider<AccountAccountSettingsView> accountAccountSettingsViewProvider,
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
      Provider<AccountSummaryColumnSettingsView> accountSummaryColumnSettingsViewProvider,
      Provider<SymbolDetailsColumnSettingsView> symbolDetailsColumnSettingsViewProvider,
      BouleColumnMetaFactory bouleColumnMetaFactory) {
    return new AccountSettingsView(accountAccountSettingsViewProvider, remoteDesktopPreferencesSupplier, accountSummaryColumnSettingsViewProvider, symbolDetailsColumnSettingsViewProvider, bouleColumnMetaFactory);
  }
}
