package com.cylania.ui.orderEntry.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates an OrderEntryLegHelper from its preference helper provider.
 */
public final class OrderEntryLegHelper_Factory implements Factory<OrderEntryLegHelper> {
  private final Provider<OrderEntryPreferenceHelper> preferenceHelperProvider;

  public OrderEntryLegHelper_Factory(Provider<OrderEntryPreferenceHelper> preferenceHelperProvider) {
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public OrderEntryLegHelper get() {
    return new OrderEntryLegHelper(preferenceHelperProvider.get());
  }

  public static Factory<OrderEntryLegHelper> create(
      Provider<OrderEntryPreferenceHelper> preferenceHelperProvider) {
    return new OrderEntryLegHelper_Factory(preferenceHelperProvider);
  }
}
