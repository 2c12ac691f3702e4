/*
 * Each get() reads the current AppSession from the provider and builds a new OrderEntryLegHelper,
 * which makes its own preference helper from that session. create() is a static shortcut to the
 * constructor.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates an OrderEntryLegHelper from its app session provider.
 */
public final class OrderEntryLegHelper_Factory implements Factory<OrderEntryLegHelper> {
  private final Provider<AppSession> appSessionProvider;

  public OrderEntryLegHelper_Factory(
      Provider<AppSession> appSessionProvider) {
    // Checked only when JVM assertions are enabled.
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public OrderEntryLegHelper get() {
    return new OrderEntryLegHelper(
        appSessionProvider.get());
  }

  public static Factory<OrderEntryLegHelper> create(
      Provider<AppSession> appSessionProvider) {
    return new OrderEntryLegHelper_Factory(appSessionProvider);
  }
}
