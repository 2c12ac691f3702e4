/*
 * Dagger factory that builds AccountAccountSettingsView from five providers. get() resolves four
 * of the providers to instances at call time but passes the table-view provider through
 * unresolved, because the view's constructor takes a Provider and asks it for the table itself.
 * create() only stores the providers in a new factory. newInstance() calls the constructor with
 * arguments that are already resolved, and get() routes through it.
 */
package com.cylania.desktop.appsettings;

import com.cylania.net.AppSession;
import com.cylania.tw.config.TwEnvironment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.handoff.WebHandoff;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountAccountSettingsView_Factory implements Factory<AccountAccountSettingsView> {
  // Every dependency is kept as an unresolved provider; nothing is fetched until get() runs.
  private final Provider<AppSession> appSessionProvider;

  private final Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider;

  private final Provider<AccountBetaWeightSettingsField> accountBetaWeightSettingsViewProvider;

  private final Provider<WebHandoff> webHandoffProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  public AccountAccountSettingsView_Factory(Provider<AppSession> appSessionProvider,
      Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider,
      Provider<AccountBetaWeightSettingsField> accountBetaWeightSettingsViewProvider,
      Provider<WebHandoff> webHandoffProvider, Provider<TwEnvironment> twEnvironmentProvider) {
    this.appSessionProvider = appSessionProvider;
    this.accountPreferenceTableViewProvider = accountPreferenceTableViewProvider;
    this.accountBetaWeightSettingsViewProvider = accountBetaWeightSettingsViewProvider;
    this.webHandoffProvider = webHandoffProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
  }

  @Override
  public AccountAccountSettingsView get() {
    // Each call asks the four providers again and constructs a new view. The table provider is
    // forwarded as-is to match the constructor's Provider parameter.
    return newInstance(appSessionProvider.get(), accountPreferenceTableViewProvider, accountBetaWeightSettingsViewProvider.get(), webHandoffProvider.get(), twEnvironmentProvider.get());
  }

  // Static entry point for building the factory; it resolves nothing and only wraps the given
  // providers.
  public static AccountAccountSettingsView_Factory create(Provider<AppSession> appSessionProvider,
      Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider,
      Provider<AccountBetaWeightSettingsField> accountBetaWeightSettingsViewProvider,
      Provider<WebHandoff> webHandoffProvider, Provider<TwEnvironment> twEnvironmentProvider) {
    return new AccountAccountSettingsView_Factory(appSessionProvider, accountPreferenceTableViewProvider, accountBetaWeightSettingsViewProvider, webHandoffProvider, twEnvironmentProvider);
  }

  // Builds the view directly from resolved values. Only the table view still arrives as a
  // provider, for the same reason as in get().
  public static AccountAccountSettingsView newInstance(AppSession appSession,
      Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider,
      AccountBetaWeightSettingsField accountBetaWeightSettingsView, WebHandoff webHandoff,
      TwEnvironment twEnvironment) {
    return new AccountAccountSettingsView(appSession, accountPreferenceTableViewProvider, accountBetaWeightSettingsView, webHandoff, twEnvironment);
  }
}
