/*
 * Builds UiStockSnapshotService for Dagger's Factory interface. It holds one provider for each
 * constructor argument and takes a value from each provider every time an instance is built.
 */
package com.cylania.service;

import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiStockSnapshotService_Factory implements Factory<UiStockSnapshotService> {
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<QuoteSnapshotService<UnderlyingQuote>> delegateProvider;

  public UiStockSnapshotService_Factory(
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<QuoteSnapshotService<UnderlyingQuote>> delegateProvider) {
    // Checked only when Java assertions are enabled.
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public UiStockSnapshotService get() {
    // Each call constructs a new service with a fresh get() from both providers.
    return new UiStockSnapshotService(
        asyncTaskServiceProvider.get(), delegateProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<UiStockSnapshotService> create(
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<QuoteSnapshotService<UnderlyingQuote>> delegateProvider) {
    return new UiStockSnapshotService_Factory(asyncTaskServiceProvider, delegateProvider);
  }
}
