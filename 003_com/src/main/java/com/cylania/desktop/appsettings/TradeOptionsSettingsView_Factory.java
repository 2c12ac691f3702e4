/*
 * Supplies TradeOptionsSettingsView instances for Dagger: get() asks the AppSession provider on
 * each call, and newInstance builds a view from a session given directly.
 */
package com.cylania.desktop.appsettings;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeOptionsSettingsView_Factory implements Factory<TradeOptionsSettingsView> {
  private final Provider<AppSession> appSessionProvider;

  public TradeOptionsSettingsView_Factory(Provider<AppSession> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public TradeOptionsSettingsView get() {
    // Nothing is cached here, so each get() call builds a separate view.
    return newInstance(appSessionProvider.get());
  }

  public static TradeOptionsSettingsView_Factory create(Provider<AppSession> appSessionProvider) {
    return new TradeOptionsSettingsView_Factory(appSessionProvider);
  }

  public static TradeOptionsSettingsView newInstance(AppSession appSession) {
    return new TradeOptionsSettingsView(appSession);
  }
}
