/*
 * Builds DxFeedQdsQuoteService instances for Dagger from four providers, one per constructor
 * argument. The factory keeps no instance of its own: each get() asks every provider for a value
 * and constructs a new service. Each new service registers itself as listener on the streamer it
 * receives. create and the constructor only store the providers, while newInstance does the
 * construction and can be called directly with ready values.
 */
package com.cylania.dxfeed;

import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.UnderlyingQuote;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cylania.runloop.RunLoop;

public final class DxFeedQdsQuoteService_Factory implements Factory<DxFeedQdsQuoteService> {
  private final Provider<RunLoop> runLoopProvider;

  /**
   * Supplies the snapshot service that the service's constructor takes under the name
   * stockSnapshotService.
   */
  private final Provider<QuoteSnapshotService<UnderlyingQuote>>
      stockQuoteSnapshotServiceProvider;

  private final Provider<DxQuoteStreamer> quoteStreamerProvider;

  private final Provider<FuturesContractHelper.Wrapped>
      futuresContractHelperProvider;

  public DxFeedQdsQuoteService_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider,
      Provider<DxQuoteStreamer> quoteStreamerProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider) {
    this.runLoopProvider = runLoopProvider;
    this.stockQuoteSnapshotServiceProvider = stockQuoteSnapshotServiceProvider;
    this.quoteStreamerProvider = quoteStreamerProvider;
    this.futuresContractHelperProvider = futuresContractHelperProvider;
  }

  /**
   * Each call draws one value from every provider, in constructor-argument order, and returns a
   * new service.
   */
  @Override
  public DxFeedQdsQuoteService get() {
    return newInstance(
        runLoopProvider.get(),
        stockQuoteSnapshotServiceProvider.get(),
        quoteStreamerProvider.get(),
        futuresContractHelperProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static DxFeedQdsQuoteService_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider,
      Provider<DxQuoteStreamer> quoteStreamerProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider) {
    return new DxFeedQdsQuoteService_Factory(
        runLoopProvider,
        stockQuoteSnapshotServiceProvider,
        quoteStreamerProvider,
        futuresContractHelperProvider);
  }

  /**
   * Same construction as get(), for callers that already hold the four values.
   */
  public static DxFeedQdsQuoteService newInstance(
      RunLoop runLoop,
      QuoteSnapshotService<UnderlyingQuote> stockQuoteSnapshotService,
      DxQuoteStreamer quoteStreamer,
      FuturesContractHelper.Wrapped futuresContractHelper) {
    return new DxFeedQdsQuoteService(runLoop, stockQuoteSnapshotService, quoteStreamer, futuresContractHelper);
  }
}
