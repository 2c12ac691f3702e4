/*
 * Dagger factory that takes the AppSession from its provider on each get and builds a new adapter
 * through newInstance; create and newInstance are the static entry points.
 */
package com.cylania.desktop.trade.model;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryPreferenceAdapter_Factory implements Factory<OrderEntryPreferenceAdapter> {
  private final Provider<AppSession> appSessionProvider;

  public OrderEntryPreferenceAdapter_Factory(Provider<AppSession> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public OrderEntryPreferenceAdapter get() {
    return newInstance(appSessionProvider.get());
  }

  public static OrderEntryPreferenceAdapter_Factory create(Provider<AppSession> appSessionProvider) {
    return new OrderEntryPreferenceAdapter_Factory(appSessionProvider);
  }

  /**
   * Builds the adapter directly from a session the caller already holds.
   */
  public static OrderEntryPreferenceAdapter newInstance(AppSession appSession) {
    return new OrderEntryPreferenceAdapter(appSession);
  }
}
