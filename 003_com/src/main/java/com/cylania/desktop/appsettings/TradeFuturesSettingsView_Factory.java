/*
 * Supplies TradeFuturesSettingsView instances for Dagger: get() asks the AppSession provider on
 * each call, and newInstance lets a caller pass a session without any provider.
 */
package com.cylania.desktop.appsettings;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeFuturesSettingsView_Factory implements Factory<TradeFuturesSettingsView> {
  private final Provider<AppSession> appSessionProvider;

  public TradeFuturesSettingsView_Factory(Provider<AppSession> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public TradeFuturesSettingsView get() {
    // Nothing is cached here, so two get() calls give two separate views.
    return newInstance(appSessionProvider.get());
  }

  public static TradeFuturesSettingsView_Factory create(Provider<AppSession> appSessionProvider) {
    return new TradeFuturesSettingsView_Factory(appSessionProvider);
  }

  public static TradeFuturesSettingsView newInstance(AppSession appSession) {
    return new TradeFuturesSettingsView(appSession);
  }
}
