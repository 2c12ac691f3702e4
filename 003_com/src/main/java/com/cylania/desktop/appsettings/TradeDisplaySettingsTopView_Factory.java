/*
 * Creates TradeDisplaySettingsTopView for Dagger. On each get it draws an AppSession from its
 * provider and passes it to the injected constructor, which reads the order entry view preferences
 * from it.
 */
package com.cylania.desktop.appsettings;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeDisplaySettingsTopView_Factory implements Factory<TradeDisplaySettingsTopView> {
  private final Provider<AppSession> appSessionProvider;

  public TradeDisplaySettingsTopView_Factory(Provider<AppSession> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public TradeDisplaySettingsTopView get() {
    return newInstance(appSessionProvider.get());
  }

  public static TradeDisplaySettingsTopView_Factory create(
      Provider<AppSession> appSessionProvider) {
    return new TradeDisplaySettingsTopView_Factory(appSessionProvider);
  }

  /**
   * Goes through the AppSession constructor, not the one that takes preferences directly.
   */
  public static TradeDisplaySettingsTopView newInstance(AppSession appSession) {
    return new TradeDisplaySettingsTopView(appSession);
  }
}
