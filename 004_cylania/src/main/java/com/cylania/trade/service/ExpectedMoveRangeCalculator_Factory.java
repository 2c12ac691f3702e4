/*
 * Dagger factory that builds ExpectedMoveRangeCalculator by pulling a QuoteService and a RunLoop
 * from its two providers each time get is called, with create as a static shortcut to the
 * constructor.
 */
package com.cylania.trade.service;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpectedMoveRangeCalculator_Factory implements Factory<ExpectedMoveRangeCalculator> {
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  public ExpectedMoveRangeCalculator_Factory(Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider) {  
    // Runs only when JVM assertions are enabled, and it checks only the quote service provider.
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public ExpectedMoveRangeCalculator get() {  
    // Each call builds a new calculator from whatever the providers return at that moment.
    return new ExpectedMoveRangeCalculator(quoteServiceProvider.get(), runLoopProvider.get());
  }

  public static Factory<ExpectedMoveRangeCalculator> create(Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider) {  
    return new ExpectedMoveRangeCalculator_Factory(quoteServiceProvider, runLoopProvider);
  }
}
