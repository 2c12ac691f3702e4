package com.cylania.trade.service;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExpectedMoveRangeCalculator_Factory implements Factory<ExpectedMoveRangeCalculator> {
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  public ExpectedMoveRangeCalculator_Factory(Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public ExpectedMoveRangeCalculator get() {
    return newInstance(quoteServiceProvider.get(), runLoopProvider.get());
  }

  public static ExpectedMoveRangeCalculator_Factory create(Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider) {
    return new ExpectedMoveRangeCalculator_Factory(quoteServiceProvider, runLoopProvider);
  }

  public static ExpectedMoveRangeCalculator newInstance(QuoteService quoteService, RunLoop runLoop) {
    return new ExpectedMoveRangeCalculator(quoteService, runLoop);
  }
}
