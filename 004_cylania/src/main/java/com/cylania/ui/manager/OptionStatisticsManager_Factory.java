package com.cylania.ui.manager;

import com.cylania.service.QuoteService;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptionStatisticsManager_Factory implements Factory<OptionStatisticsManager>
{
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public OptionStatisticsManager_Factory(
      Provider<QuoteService> quoteServiceProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider)
  {
    // Assertions only; with them disabled a null provider surfaces at get().
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public OptionStatisticsManager get()
  {
    // Uses the injected constructor, so DEFAULT_WAIT applies.
    return new OptionStatisticsManager(quoteServiceProvider.get(), asyncTaskServiceProvider.get());
  }

  public static Factory<OptionStatisticsManager> create(
      Provider<QuoteService> quoteServiceProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider)
  {
    return new OptionStatisticsManager_Factory(quoteServiceProvider, asyncTaskServiceProvider);
  }
}
