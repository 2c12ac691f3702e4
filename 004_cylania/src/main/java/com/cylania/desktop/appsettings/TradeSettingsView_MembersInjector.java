/*
 * Dagger members injector that fills TradeSettingsView's appTwSession field from a provider;
 * create just wraps the constructor, and the constructor's assert checks the provider only when
 * assertions are enabled.
 */
package com.cylania.desktop.appsettings;

import com.cylania.tw.net.AppTwSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeSettingsView_MembersInjector implements MembersInjector<TradeSettingsView> {
  private final Provider<AppTwSession> appTwSessionProvider;

  public TradeSettingsView_MembersInjector(Provider<AppTwSession> appTwSessionProvider) {
    assert appTwSessionProvider != null;
    this.appTwSessionProvider = appTwSessionProvider;
  }

  public static MembersInjector<TradeSettingsView> create(Provider<AppTwSession> appTwSessionProvider) {
      return new TradeSettingsView_MembersInjector(appTwSessionProvider);
  }

  @Override
  public void injectMembers(TradeSettingsView instance) {
    // A null instance is rejected with NullPointerException, whereas the static injectAppTwSession
    // below sets the same field without this check; both ask the provider again on each call.
    if (instance == null) {
      throw new NullPointerException(
          "Cannot inject members into a null reference");
    }
    instance.appTwSession = appTwSessionProvider.get();
  }

  public static void injectAppTwSession(
      TradeSettingsView instance, Provider<AppTwSession> appTwSessionProvider) {
    instance.appTwSession = appTwSessionProvider.get();
  }
}
