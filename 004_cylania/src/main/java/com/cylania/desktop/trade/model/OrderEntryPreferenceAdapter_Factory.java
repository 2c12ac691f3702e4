/*
 * Dagger factory that builds an OrderEntryPreferenceAdapter from a session provider; each get call
 * constructs a new adapter with the session the provider returns at that moment.
 */
package com.cylania.desktop.trade.model;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryPreferenceAdapter_Factory implements Factory<OrderEntryPreferenceAdapter> {
  private final Provider<AppSession> appSessionProvider;

  public OrderEntryPreferenceAdapter_Factory(Provider<AppSession> appSessionProvider) {  
    // Checked only when Java assertions are enabled.
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override public OrderEntryPreferenceAdapter get() {  
    return new OrderEntryPreferenceAdapter(
        appSessionProvider.get());
  }

  public static Factory<OrderEntryPreferenceAdapter> create(Provider<AppSession> appSessionProvider) {  
    return new OrderEntryPreferenceAdapter_Factory(appSessionProvider);
  }
}
