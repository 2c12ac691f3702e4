/*
 * Dagger factory that builds the statistics manager through its injected constructor, asking both
 * providers each time get is called; create only wraps the providers.
 */
package com.cylania.ui.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptionStatisticsManager_Factory implements Factory<OptionStatisticsManager>
{
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  public OptionStatisticsManager_Factory(
      Provider<QuoteService> quoteServiceProvider,
      Provider<RunLoop> runLoopProvider)
  {
    // These asserts reject null providers only when Java assertions are enabled.
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public OptionStatisticsManager get()
  {
    // The manager builds its own AsyncTaskService from the run loop and uses the default wait.
    return new OptionStatisticsManager(quoteServiceProvider.get(), runLoopProvider.get());
  }

  public static Factory<OptionStatisticsManager> create(
      Provider<QuoteService> quoteServiceProvider,
      Provider<RunLoop> runLoopProvider)
  {
    return new OptionStatisticsManager_Factory(quoteServiceProvider, runLoopProvider);
  }
}
