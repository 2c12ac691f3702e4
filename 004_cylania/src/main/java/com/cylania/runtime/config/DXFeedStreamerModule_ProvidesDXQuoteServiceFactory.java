/*
 * Builds the DX quote service from a stock quote snapshot service and the DX feed streamer, each
 * held as a provider. A get call fetches the snapshot service first and the streamer second,
 * passes both to the module, and throws if the module returns null.
 */
package com.cylania.runtime.config;

import com.cylania.dx.net.DXFeedStreamer;
import com.cylania.dx.service.DXQuoteService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.UnderlyingQuote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DXFeedStreamerModule_ProvidesDXQuoteServiceFactory implements Factory<DXQuoteService> {
  private final DXFeedStreamerModule module;
  /**
   * Typed as a snapshot service of UnderlyingQuote; the provider passed in should be the one bound
   * under the doughStockSnapshotService name, since the module method expects that qualified
   * binding.
   */
  private final Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteQuoteSnapshotServiceProvider;
  private final Provider<DXFeedStreamer> dxFeedStreamerProvider;

  public DXFeedStreamerModule_ProvidesDXQuoteServiceFactory(DXFeedStreamerModule module, Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteQuoteSnapshotServiceProvider, Provider<DXFeedStreamer> dxFeedStreamerProvider) {
    assert module != null;
    this.module = module;
    assert stockQuoteQuoteSnapshotServiceProvider != null;
    this.stockQuoteQuoteSnapshotServiceProvider = stockQuoteQuoteSnapshotServiceProvider;
    assert dxFeedStreamerProvider != null;
    this.dxFeedStreamerProvider = dxFeedStreamerProvider;
  }

  /**
   * Both dependencies are fetched anew on each call, so this provider only yields a shared quote
   * service when something scoped wraps it.
   */
  @Override 
  public DXQuoteService get() {
    return Preconditions.checkNotNull(
        module.providesDXQuoteService(stockQuoteQuoteSnapshotServiceProvider.get(), dxFeedStreamerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that forwards to the constructor and returns the Factory interface type.
   */
  public static Factory<DXQuoteService> create(DXFeedStreamerModule module, Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteQuoteSnapshotServiceProvider, Provider<DXFeedStreamer> dxFeedStreamerProvider) {
    return new DXFeedStreamerModule_ProvidesDXQuoteServiceFactory(module, stockQuoteQuoteSnapshotServiceProvider, dxFeedStreamerProvider);
  }
}
