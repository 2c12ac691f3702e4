/*
 * Supplies QuoteSnapshotService<UnderlyingQuote>. get() takes a RunLoop and the
 * TwUnderlyingQuoteSnapshotService from their providers and returns what
 * BaseTwTradingUiModule.providesUnderlyingQuoteQuoteSnapshotService builds from them. The binding
 * is exposed as the generic interface, so injection sites depend only on the snapshot service
 * typed by UnderlyingQuote, not on the Tw class.
 */
package com.cylania.tw.config;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata()
@DaggerGenerated
public final class BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory implements Factory<QuoteSnapshotService<UnderlyingQuote>> {
  /**
   * Both providers wait until get(), so neither the run loop nor the snapshot service is created
   * with the factory.
   */
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<TwUnderlyingQuoteSnapshotService> underlyingQuoteSnapshotServiceProvider;

  public BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory(Provider<RunLoop> runLoopProvider,
      Provider<TwUnderlyingQuoteSnapshotService> underlyingQuoteSnapshotServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.underlyingQuoteSnapshotServiceProvider = underlyingQuoteSnapshotServiceProvider;
  }

  @Override
  public QuoteSnapshotService<UnderlyingQuote> get() {
    // The run loop is drawn first, then the Tw service, matching the module method's parameters.
    return providesUnderlyingQuoteQuoteSnapshotService(runLoopProvider.get(), underlyingQuoteSnapshotServiceProvider.get());
  }

  public static BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory create(Provider<RunLoop> runLoopProvider,
      Provider<TwUnderlyingQuoteSnapshotService> underlyingQuoteSnapshotServiceProvider) {
    return new BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory(runLoopProvider, underlyingQuoteSnapshotServiceProvider);
  }

  public static QuoteSnapshotService<UnderlyingQuote> providesUnderlyingQuoteQuoteSnapshotService(RunLoop runLoop, TwUnderlyingQuoteSnapshotService underlyingQuoteSnapshotService) {
    // checkNotNullFromProvides turns a null from the module method into an exception at injection
    // time.
    return Preconditions.checkNotNullFromProvides(BaseTwTradingUiModule.providesUnderlyingQuoteQuoteSnapshotService(runLoop, underlyingQuoteSnapshotService));
  }
}
