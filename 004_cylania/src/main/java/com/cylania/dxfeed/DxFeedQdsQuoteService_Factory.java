/*
 * Builds a DxFeedQdsQuoteService for dependency injection. get() fetches the snapshot service and
 * the streamer from their providers, constructs the service, then runs the members injector on it
 * before returning it. The constructor only stores the three collaborators, and create is a static
 * shortcut to it.
 */
package com.cylania.dxfeed;

import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.UnderlyingQuote;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DxFeedQdsQuoteService_Factory implements Factory<DxFeedQdsQuoteService> {
  /**
   * Applied to each instance after construction, so any member injection happens after the
   * constructor has already registered the service with the streamer.
   */
  private final MembersInjector<DxFeedQdsQuoteService> dxFeedQdsQuoteServiceMembersInjector;

  private final Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider;

  private final Provider<DxQuoteStreamer> quoteStreamerProvider;

  public DxFeedQdsQuoteService_Factory(
      MembersInjector<DxFeedQdsQuoteService> dxFeedQdsQuoteServiceMembersInjector,
      Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider,
      Provider<DxQuoteStreamer> quoteStreamerProvider) {
    // These asserts run only with assertions enabled; otherwise a null argument is stored and
    // fails later in get().
    assert dxFeedQdsQuoteServiceMembersInjector != null;
    this.dxFeedQdsQuoteServiceMembersInjector = dxFeedQdsQuoteServiceMembersInjector;
    assert stockQuoteSnapshotServiceProvider != null;
    this.stockQuoteSnapshotServiceProvider = stockQuoteSnapshotServiceProvider;
    assert quoteStreamerProvider != null;
    this.quoteStreamerProvider = quoteStreamerProvider;
  }

  @Override
  public DxFeedQdsQuoteService get() {
    // Each call constructs a new service, which also registers itself as listener on the streamer
    // the provider returns.
    return MembersInjectors.injectMembers(
        dxFeedQdsQuoteServiceMembersInjector,
        new DxFeedQdsQuoteService(
            stockQuoteSnapshotServiceProvider.get(), quoteStreamerProvider.get()));
  }

  public static Factory<DxFeedQdsQuoteService> create(
      MembersInjector<DxFeedQdsQuoteService> dxFeedQdsQuoteServiceMembersInjector,
      Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider,
      Provider<DxQuoteStreamer> quoteStreamerProvider) {
    return new DxFeedQdsQuoteService_Factory(
        dxFeedQdsQuoteServiceMembersInjector,
        stockQuoteSnapshotServiceProvider,
        quoteStreamerProvider);
  }
}
