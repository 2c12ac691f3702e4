/*
 * Dagger Factory for AccountBetaWeightSettingsField that builds a new field on each get. The
 * session is resolved per call, and the field reads its account preferences from it. The
 * search-field provider is handed through unresolved for the field to use itself.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountBetaWeightSettingsField_Factory implements Factory<AccountBetaWeightSettingsField> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<SymbolSearchField> symbolSearchFieldProvider;

  public AccountBetaWeightSettingsField_Factory(Provider<AppSession> appSessionProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    this.appSessionProvider = appSessionProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
  }

  @Override
  public AccountBetaWeightSettingsField get() {
    return newInstance(appSessionProvider.get(), symbolSearchFieldProvider);
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static AccountBetaWeightSettingsField_Factory create(Provider<AppSession> appSessionProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new AccountBetaWeightSettingsField_Factory(appSessionProvider, symbolSearchFieldProvider);
  }

  /**
   * Calls the public injected constructor with a session that is already resolved.
   */
  public static AccountBetaWeightSettingsField newInstance(AppSession appSession,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new AccountBetaWeightSettingsField(appSession, symbolSearchFieldProvider);
  }
}
