/*
 * Adapts TwDxFeedQdsModule.provideDxFeedQdsQuoteService to a Factory. get() fetches the snapshot
 * service and the streamer from their providers, passes them to the module method and returns the
 * result after a null check. create is a static shortcut to the constructor.
 */
package com.cylania.dxfeed;

import com.cylania.javafx.service.JavaFxStockSnapshotService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDxFeedQdsModule_ProvideDxFeedQdsQuoteServiceFactory
    implements Factory<DxFeedQdsQuoteService> {
  /**
   * The module instance whose provider method get() calls; apart from it, the factory holds only
   * the two providers.
   */
  private final TwDxFeedQdsModule module;

  private final Provider<JavaFxStockSnapshotService> stockQuoteQuoteSnapshotServiceProvider;

  private final Provider<DxQuoteStreamer> streamerProvider;

  public TwDxFeedQdsModule_ProvideDxFeedQdsQuoteServiceFactory(
      TwDxFeedQdsModule module,
      Provider<JavaFxStockSnapshotService> stockQuoteQuoteSnapshotServiceProvider,
      Provider<DxQuoteStreamer> streamerProvider) {
    assert module != null;
    this.module = module;
    assert stockQuoteQuoteSnapshotServiceProvider != null;
    this.stockQuoteQuoteSnapshotServiceProvider = stockQuoteQuoteSnapshotServiceProvider;
    assert streamerProvider != null;
    this.streamerProvider = streamerProvider;
  }

  @Override
  public DxFeedQdsQuoteService get() {
    // A null from the module method is rejected with the message below instead of being returned
    // to the caller.
    return Preconditions.checkNotNull(
        module.provideDxFeedQdsQuoteService(
            stockQuoteQuoteSnapshotServiceProvider.get(), streamerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DxFeedQdsQuoteService> create(
      TwDxFeedQdsModule module,
      Provider<JavaFxStockSnapshotService> stockQuoteQuoteSnapshotServiceProvider,
      Provider<DxQuoteStreamer> streamerProvider) {
    return new TwDxFeedQdsModule_ProvideDxFeedQdsQuoteServiceFactory(
        module, stockQuoteQuoteSnapshotServiceProvider, streamerProvider);
  }
}
