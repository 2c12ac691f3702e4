/*
 * Dagger factory that builds SymbolSearchManager from providers for the quote service, the
 * preference manager and the symbol search service. When assertions are enabled, each provider is
 * checked for null.
 */
package com.cylania.ui.manager;

import com.cylania.service.QuoteService;
import com.cylania.service.SymbolSearchService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolSearchManager_Factory implements Factory<SymbolSearchManager> {
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<PreferenceManager> preferenceManagerProvider;
  private final Provider<SymbolSearchService> symbolSearchServiceProvider;

  public SymbolSearchManager_Factory(
      Provider<QuoteService> quoteServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SymbolSearchService> symbolSearchServiceProvider) {
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert preferenceManagerProvider != null;
    this.preferenceManagerProvider = preferenceManagerProvider;
    assert symbolSearchServiceProvider != null;
    this.symbolSearchServiceProvider = symbolSearchServiceProvider;
  }

  @Override
  public SymbolSearchManager get() {
    // Every get asks all three providers again and returns a new manager. The arguments follow the
    // constructor's order, with the quote service first.
    return new SymbolSearchManager(
        quoteServiceProvider.get(),
        preferenceManagerProvider.get(),
        symbolSearchServiceProvider.get());
  }

  /**
   * A static shortcut for the constructor, taking the providers in the same order.
   */
  public static Factory<SymbolSearchManager> create(
      Provider<QuoteService> quoteServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SymbolSearchService> symbolSearchServiceProvider) {
    return new SymbolSearchManager_Factory(
        quoteServiceProvider, preferenceManagerProvider, symbolSearchServiceProvider);
  }
}
