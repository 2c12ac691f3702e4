/*
 * Supplies TradeOrderSettingsView instances for Dagger: get() asks the AppSession provider on each
 * call, and newInstance builds a view from a session given directly.
 */
package com.cylania.desktop.appsettings;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeOrderSettingsView_Factory implements Factory<TradeOrderSettingsView> {
  private final Provider<AppSession> appSessionProvider;

  public TradeOrderSettingsView_Factory(Provider<AppSession> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public TradeOrderSettingsView get() {
    // Nothing is cached, so each call builds a separate view.
    return newInstance(appSessionProvider.get());
  }

  public static TradeOrderSettingsView_Factory create(Provider<AppSession> appSessionProvider) {
    return new TradeOrderSettingsView_Factory(appSessionProvider);
  }

  public static TradeOrderSettingsView newInstance(AppSession appSession) {
    return new TradeOrderSettingsView(appSession);
  }
}
