package com.cylania.dx.service;

import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.UnderlyingQuote;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DxFeedNativeQuoteService from the providers on each get call.
 */
public final class DxFeedNativeQuoteService_Factory implements Factory<DxFeedNativeQuoteService> {
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider;
  private final Provider<? extends DxFeedNativeStreamer> quoteStreamerProvider;

  public DxFeedNativeQuoteService_Factory(Provider<RunLoop> runLoopProvider,
      Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider,
      Provider<? extends DxFeedNativeStreamer> quoteStreamerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.stockQuoteSnapshotServiceProvider = stockQuoteSnapshotServiceProvider;
    this.quoteStreamerProvider = quoteStreamerProvider;
  }

  @Override
  public DxFeedNativeQuoteService get() {
    return new DxFeedNativeQuoteService(runLoopProvider.get(), stockQuoteSnapshotServiceProvider.get(),
        quoteStreamerProvider.get());
  }

  public static DxFeedNativeQuoteService_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider,
      Provider<? extends DxFeedNativeStreamer> quoteStreamerProvider) {
    return new DxFeedNativeQuoteService_Factory(runLoopProvider, stockQuoteSnapshotServiceProvider, quoteStreamerProvider);
  }
}
