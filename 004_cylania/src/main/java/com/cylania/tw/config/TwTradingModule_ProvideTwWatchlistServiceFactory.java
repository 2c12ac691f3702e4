/*
 * Dagger factory for the named composite watchlist service. It keeps one provider per dependency
 * and resolves them only when get() runs, so every get() builds a fresh composite from whatever
 * those providers return. The Singleton scope is recorded as metadata, not enforced here. The
 * static method lets generated code call the module without a factory instance.
 */
package com.cylania.tw.config;

import com.cylania.runloop.RunLoop;
import com.cylania.service.WatchlistService;
import com.cylania.tw.service.TwPublicWatchlistService;
import com.cylania.tw.service.TwWatchlistService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwTradingModule_ProvideTwWatchlistServiceFactory implements Factory<WatchlistService> {
  private final Provider<TwWatchlistService> watchlistServiceProvider;

  private final Provider<TwPublicWatchlistService> publicWatchlistServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  // The providers are stored unresolved; nothing is fetched until get().
  public TwTradingModule_ProvideTwWatchlistServiceFactory(Provider<TwWatchlistService> watchlistServiceProvider,
      Provider<TwPublicWatchlistService> publicWatchlistServiceProvider, Provider<RunLoop> runLoopProvider) {
    this.watchlistServiceProvider = watchlistServiceProvider;
    this.publicWatchlistServiceProvider = publicWatchlistServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  /**
   * Dependencies are fetched in parameter order; the run loop comes last.
   */
  @Override
  public WatchlistService get() {
    return provideTwWatchlistService(watchlistServiceProvider.get(), publicWatchlistServiceProvider.get(), runLoopProvider.get());
  }

  public static TwTradingModule_ProvideTwWatchlistServiceFactory create(
      Provider<TwWatchlistService> watchlistServiceProvider,
      Provider<TwPublicWatchlistService> publicWatchlistServiceProvider, Provider<RunLoop> runLoopProvider) {
    // Works the same as the constructor: each call makes a new factory, unlike the shared instance
    // used by stateless factories.
    return new TwTradingModule_ProvideTwWatchlistServiceFactory(watchlistServiceProvider, publicWatchlistServiceProvider, runLoopProvider);
  }

  public static WatchlistService provideTwWatchlistService(TwWatchlistService watchlistService,
      TwPublicWatchlistService publicWatchlistService, RunLoop runLoop) {
    // Arguments keep the module's parameter order (brokerage, public, run loop), though the module
    // then passes the public service to the composite first; a null result throws.
    return Preconditions.checkNotNullFromProvides(TwTradingModule.provideTwWatchlistService(watchlistService, publicWatchlistService, runLoop));
  }
}
