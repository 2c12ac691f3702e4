/*
 * Dagger factory for EarningsIndicatorAdapter. It keeps the OrderEntryLoadingState provider, and
 * each get builds a new adapter from that provider's current value.
 */
package com.cylania.desktop.trade;

import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EarningsIndicatorAdapter_Factory implements Factory<EarningsIndicatorAdapter> {
  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  public EarningsIndicatorAdapter_Factory(Provider<OrderEntryLoadingState> loadingStateProvider) {
    // Checked only when assertions are enabled.
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
  }

  @Override
  public EarningsIndicatorAdapter get() {
    return new EarningsIndicatorAdapter(loadingStateProvider.get());
  }

  public static Factory<EarningsIndicatorAdapter> create(
      Provider<OrderEntryLoadingState> loadingStateProvider) {
    return new EarningsIndicatorAdapter_Factory(loadingStateProvider);
  }
}
