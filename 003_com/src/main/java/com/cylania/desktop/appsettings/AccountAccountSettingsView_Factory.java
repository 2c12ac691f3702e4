/*
 * Dagger Factory for AccountAccountSettingsView that keeps a provider for each constructor
 * argument and builds a new view on every get. The session and the beta-weight field are resolved
 * per call. The table provider is passed through unresolved, because the view asks it for the
 * table itself.
 */
package com.cylania.desktop.appsettings;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountAccountSettingsView_Factory implements Factory<AccountAccountSettingsView> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider;

  private final Provider<AccountBetaWeightSettingsField> accountBetaWeightSettingsViewProvider;

  /**
   * Stores the three providers as given; nothing is resolved until get is called.
   */
  public AccountAccountSettingsView_Factory(
      Provider<AppSession> appSessionProvider,
      Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider,
      Provider<AccountBetaWeightSettingsField> accountBetaWeightSettingsViewProvider) {
    this.appSessionProvider = appSessionProvider;
    this.accountPreferenceTableViewProvider = accountPreferenceTableViewProvider;
    this.accountBetaWeightSettingsViewProvider = accountBetaWeightSettingsViewProvider;
  }

  @Override
  public AccountAccountSettingsView get() {
    return newInstance(appSessionProvider.get(), accountPreferenceTableViewProvider, accountBetaWeightSettingsViewProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static AccountAccountSettingsView_Factory create(
      Provider<AppSession> appSessionProvider,
      Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider,
      Provider<AccountBetaWeightSettingsField> accountBetaWeightSettingsViewProvider) {
    return new AccountAccountSettingsView_Factory(appSessionProvider, accountPreferenceTableViewProvider, accountBetaWeightSettingsViewProvider);
  }

  /**
   * Calls the view constructor directly with the session and beta-weight field already resolved,
   * so it bypasses their providers.
   */
  public static AccountAccountSettingsView newInstance(AppSession appSession,
      Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider,
      AccountBetaWeightSettingsField accountBetaWeightSettingsView) {
    return new AccountAccountSettingsView(appSession, accountPreferenceTableViewProvider, accountBetaWeightSettingsView);
  }
}
