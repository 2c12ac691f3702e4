package com.cylania.trade.service;

import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new calculator on each get, taking the quote service from the provider at that time.
 */
public final class ExpectedMoveRangeCalculator_Factory implements Factory<ExpectedMoveRangeCalculator> {
  private final Provider<QuoteService> quoteServiceProvider;

  public ExpectedMoveRangeCalculator_Factory(Provider<QuoteService> quoteServiceProvider) {  
    // Checked only when assertions are enabled.
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public ExpectedMoveRangeCalculator get() {  
    return new ExpectedMoveRangeCalculator(quoteServiceProvider.get());
  }

  public static Factory<ExpectedMoveRangeCalculator> create(Provider<QuoteService> quoteServiceProvider) {  
    return new ExpectedMoveRangeCalculator_Factory(quoteServiceProvider);
  }
}
