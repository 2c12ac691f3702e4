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
public final class AccountSettingsView_Factory implements Factory<AccountSettingsView> {
  private final Provider<AccountAccountSettingsView> accountAccountSettingsViewProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider;

  private final Provider<AccountSummaryColumnSettingsView> accountSummaryColumnSettingsViewProvider;

  private final Provider<SymbolDetailsColumnSettingsView> symbolDetailsColumnSettingsViewProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  public AccountSettingsView_Factory(Provider<AccountAccountSettingsView> accountAccountSettingsViewProvider, Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider, Provider<AccountSummaryColumnSettingsView> accountSummaryColumnSettingsViewProvider, Provider<SymbolDetailsColumnSettingsView> symbolDetailsColumnSettingsViewProvider, Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider) {
    this.accountAccountSettingsViewProvider = accountAccountSettingsViewProvider;
    this.remoteDesktopPreferencesSupplierProvider = remoteDesktopPreferencesSupplierProvider;
    this.accountSummaryColumnSettingsViewProvider = accountSummaryColumnSettingsViewProvider;
    this.symbolDetailsColumnSettingsViewProvider = symbolDetailsColumnSettingsViewProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
  }

  @Override
  public AccountSettingsView get() {
    return newInstance(accountAccountSettingsViewProvider, remoteDesktopPreferencesSupplierProvider.get(), accountSummaryColumnSettingsViewProvider, symbolDetailsColumnSettingsViewProvider, bouleColumnMetaFactoryProvider.get());
  }

  public static AccountSettingsView_Factory create(Provider<AccountAccountSettingsView> accountAccountSettingsViewProvider, Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider, Provider<AccountSummaryColumnSettingsView> accountSummaryColumnSettingsViewProvider, Provider<SymbolDetailsColumnSettingsView> symbolDetailsColumnSettingsViewProvider, Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider) {
    return new AccountSettingsView_Factory(accountAccountSettingsViewProvider, remoteDesktopPreferencesSupplierProvider, accountSummaryColumnSettingsViewProvider, symbolDetailsColumnSettingsViewProvider, bouleColumnMetaFactoryProvider);
  }

  public static AccountSettingsView newInstance(Provider<AccountAccountSettingsView> accountAccountSettingsView, Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier, Provider<AccountSummaryColumnSettingsView> accountSummaryColumnSettingsView, Provider<SymbolDetailsColumnSettingsView> symbolDetailsColumnSettingsView, BouleColumnMetaFactory bouleColumnMetaFactory) {
    return new AccountSettingsView(accountAccountSettingsView, remoteDesktopPreferencesSupplier, accountSummaryColumnSettingsView, symbolDetailsColumnSettingsView, bouleColumnMetaFactory);
  }
}
