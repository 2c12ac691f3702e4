/*
 * Passes a WatchlistService from its provider through the module's provideWatchlistService and
 * returns the result. Input and output share the WatchlistService type. Each get repeats the
 * lookup and throws NullPointerException on a null result.
 */
package com.cylania.desktop.tw.config;

import com.cylania.service.WatchlistService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDesktopTradingModule_ProvideWatchlistServiceFactory
  implements Factory<WatchlistService>
{
  private final TwDesktopTradingModule module;
  private final Provider<WatchlistService> watchlistServiceProvider;
  
  public TwDesktopTradingModule_ProvideWatchlistServiceFactory(TwDesktopTradingModule module, Provider<WatchlistService> watchlistServiceProvider)
  {
    assert (module != null);
    this.module = module;
    assert (watchlistServiceProvider != null);
    this.watchlistServiceProvider = watchlistServiceProvider;
  }
  
  public WatchlistService get()
  {
    // There is no caching here: each get triggers a new provider lookup and a new module call, so
    // instance reuse depends on the provider and on provideWatchlistService.
    return (WatchlistService)Preconditions.checkNotNull(this.module.provideWatchlistService((WatchlistService)this.watchlistServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<WatchlistService> create(TwDesktopTradingModule module, Provider<WatchlistService> watchlistServiceProvider)
  {
    return new TwDesktopTradingModule_ProvideWatchlistServiceFactory(module, watchlistServiceProvider);
  }
}
