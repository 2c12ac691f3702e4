/*
 * Builds DxFeedQdsQuoteService instances for dependency injection from three providers. get()
 * draws a fresh run loop, stock snapshot service and quote streamer from the providers and
 * constructs a new service on each call, while newInstance takes the three values directly and
 * create wraps providers in a new factory.
 */
package com.cylania.dxfeed;

import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.UnderlyingQuote;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cylania.runloop.RunLoop;

public final class DxFeedQdsQuoteService_Factory implements Factory<DxFeedQdsQuoteService> {
  /**
   * Providers are held unread until get() is called, so dependencies are resolved at construction
   * time of each service.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider;

  private final Provider<DxQuoteStreamer> quoteStreamerProvider;

  public DxFeedQdsQuoteService_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider,
      Provider<DxQuoteStreamer> quoteStreamerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.stockQuoteSnapshotServiceProvider = stockQuoteSnapshotServiceProvider;
    this.quoteStreamerProvider = quoteStreamerProvider;
  }

  @Override
  public DxFeedQdsQuoteService get() {
    // Each call builds a new service, which in turn registers itself as the streamer's listener.
    return newInstance(
        runLoopProvider.get(), stockQuoteSnapshotServiceProvider.get(), quoteStreamerProvider.get());
  }

  public static DxFeedQdsQuoteService_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider,
      Provider<DxQuoteStreamer> quoteStreamerProvider) {
    return new DxFeedQdsQuoteService_Factory(
        runLoopProvider, stockQuoteSnapshotServiceProvider, quoteStreamerProvider);
  }

  public static DxFeedQdsQuoteService newInstance(RunLoop runLoop,
      QuoteSnapshotService<UnderlyingQuote> stockQuoteSnapshotService,
      DxQuoteStreamer quoteStreamer) {
    return new DxFeedQdsQuoteService(runLoop, stockQuoteSnapshotService, quoteStreamer);
  }
}
