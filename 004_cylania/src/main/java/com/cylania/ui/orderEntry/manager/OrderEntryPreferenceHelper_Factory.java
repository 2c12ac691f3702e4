/*
 * Supplies a new OrderEntryPreferenceHelper from the session provider on every get(); create()
 * just wraps that provider.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryPreferenceHelper_Factory implements Factory<OrderEntryPreferenceHelper> {
  private final Provider<AppSession> appSessionProvider;

  public OrderEntryPreferenceHelper_Factory(Provider<AppSession> appSessionProvider) {
    // Checked only when assertions are enabled.
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public OrderEntryPreferenceHelper get() {
    return new OrderEntryPreferenceHelper(appSessionProvider.get());
  }

  public static Factory<OrderEntryPreferenceHelper> create(
      Provider<AppSession> appSessionProvider) {
    return new OrderEntryPreferenceHelper_Factory(appSessionProvider);
  }
}
