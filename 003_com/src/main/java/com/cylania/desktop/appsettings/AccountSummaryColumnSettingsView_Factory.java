/*
 * Builds AccountSummaryColumnSettingsView instances for dependency injection from two providers:
 * one yields a supplier of the remote desktop preferences, the other the column metadata factory.
 * get() resolves both providers at call time and hands the values to newInstance. The static
 * create is the way the injection graph obtains the factory, and newInstance calls the view's
 * constructor directly.
 */
package com.cylania.desktop.appsettings;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class AccountSummaryColumnSettingsView_Factory implements Factory<AccountSummaryColumnSettingsView> {
  /**
   * Holds a provider of a supplier, so the view itself decides when to read the preferences rather
   * than receiving them at construction.
   */
  private final Provider<Supplier<RemoteDesktopPreferences>>
      remoteDesktopPreferencesSupplierProvider;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  public AccountSummaryColumnSettingsView_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<BouleColumnMetaFactory> metaFactoryProvider) {
    this.remoteDesktopPreferencesSupplierProvider = remoteDesktopPreferencesSupplierProvider;
    this.metaFactoryProvider = metaFactoryProvider;
  }

  @Override
  public AccountSummaryColumnSettingsView get() {
    // Each call resolves both providers afresh, so each call yields a new view.
    return newInstance(
        remoteDesktopPreferencesSupplierProvider.get(), metaFactoryProvider.get());
  }

  public static AccountSummaryColumnSettingsView_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<BouleColumnMetaFactory> metaFactoryProvider) {
    return new AccountSummaryColumnSettingsView_Factory(
        remoteDesktopPreferencesSupplierProvider, metaFactoryProvider);
  }

  public static AccountSummaryColumnSettingsView newInstance(
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
      BouleColumnMetaFactory metaFactory) {
    return new AccountSummaryColumnSettingsView(remoteDesktopPreferencesSupplier, metaFactory);
  }
}
