/*
 * Supplies TradeStocksSettingsView instances for Dagger: get() asks the AppSession provider on
 * each call, and newInstance builds a view from a session given directly.
 */
package com.cylania.desktop.appsettings;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeStocksSettingsView_Factory implements Factory<TradeStocksSettingsView> {
  private final Provider<AppSession> appSessionProvider;

  public TradeStocksSettingsView_Factory(Provider<AppSession> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public TradeStocksSettingsView get() {
    // Nothing is cached, so each call builds a separate view.
    return newInstance(appSessionProvider.get());
  }

  public static TradeStocksSettingsView_Factory create(Provider<AppSession> appSessionProvider) {
    return new TradeStocksSettingsView_Factory(appSessionProvider);
  }

  public static TradeStocksSettingsView newInstance(AppSession appSession) {
    return new TradeStocksSettingsView(appSession);
  }
}
