/*
 * Supplies OrderStatusMarketPricingCalculator to dagger: it keeps providers for the session, run
 * loop and quote service, and each get() draws one value from each and builds the calculator
 * through its injecting constructor. The asserts reject null providers only when Java assertions
 * are enabled.
 */
package com.cylania.ui.bind;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderStatusMarketPricingCalculator_Factory implements Factory<OrderStatusMarketPricingCalculator> {
  private final Provider<AppSession> sessionProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<QuoteService> quoteServiceProvider;

  public OrderStatusMarketPricingCalculator_Factory(
      Provider<AppSession> sessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<QuoteService> quoteServiceProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public OrderStatusMarketPricingCalculator get() {
    // Nothing is cached; every call yields a separate calculator.
    return new OrderStatusMarketPricingCalculator(
        sessionProvider.get(), runLoopProvider.get(), quoteServiceProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static Factory<OrderStatusMarketPricingCalculator> create(
      Provider<AppSession> sessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new OrderStatusMarketPricingCalculator_Factory(
        sessionProvider,
        runLoopProvider,
        quoteServiceProvider);
  }
}
