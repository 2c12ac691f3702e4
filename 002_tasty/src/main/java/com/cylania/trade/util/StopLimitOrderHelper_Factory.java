/*
 * Supplies StopLimitOrderHelper to the dependency injector, asking its single QuoteService
 * provider only when a helper is built.
 */
package com.cylania.trade.util;

import com.cylania.service.QuoteService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds StopLimitOrderHelper from its providers; each get() constructs a new instance.
 */
public final class StopLimitOrderHelper_Factory implements Factory<StopLimitOrderHelper> {
  /**
   * Any QuoteService subtype's provider fits; its value reaches the helper as a plain
   * QuoteService.
   */
  private final Provider<? extends QuoteService> quoteServiceProvider;

  public StopLimitOrderHelper_Factory(Provider<? extends QuoteService> quoteServiceProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public StopLimitOrderHelper get() {
    return newInstance(quoteServiceProvider.get());
  }

  public static StopLimitOrderHelper_Factory create(Provider<? extends QuoteService> quoteServiceProvider) {
    return new StopLimitOrderHelper_Factory(quoteServiceProvider);
  }

  /**
   * Skips providers entirely; get passes in the provider's current value.
   */
  public static StopLimitOrderHelper newInstance(QuoteService quoteService) {
    return new StopLimitOrderHelper(quoteService);
  }
}
