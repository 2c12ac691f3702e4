/*
 * Dagger factory that produces RunLoopDxQuoteService by calling the module's
 * provideDxFeedQdsQuoteService with values from three providers. Each get() asks every provider
 * again and calls the module method again, so any single-instance behaviour comes from outside
 * this class. A null result from the module method is turned into an exception instead of being
 * returned.
 */
package com.cylania.dxfeed;

import com.cylania.javafx.service.JavaFxStockSnapshotService;
import com.cylania.ui.dx.net.RunLoopDxFeedStreamer;
import com.cylania.ui.dx.net.RunLoopDxQuoteService;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDxFeedWebsocketModule_ProvideDxFeedQdsQuoteServiceFactory implements Factory<RunLoopDxQuoteService> {
  /**
   * Module instance whose provides method is called on each get().
   */
  private final TwDxFeedWebsocketModule module;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  private final Provider<JavaFxStockSnapshotService> stockQuoteQuoteSnapshotServiceProvider;

  private final Provider<RunLoopDxFeedStreamer> dxFeedStreamerProvider;

  public TwDxFeedWebsocketModule_ProvideDxFeedQdsQuoteServiceFactory(
      TwDxFeedWebsocketModule module,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<JavaFxStockSnapshotService> stockQuoteQuoteSnapshotServiceProvider,
      Provider<RunLoopDxFeedStreamer> dxFeedStreamerProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null argument is stored
    // and fails later, inside get().
    assert module != null;
    this.module = module;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert stockQuoteQuoteSnapshotServiceProvider != null;
    this.stockQuoteQuoteSnapshotServiceProvider = stockQuoteQuoteSnapshotServiceProvider;
    assert dxFeedStreamerProvider != null;
    this.dxFeedStreamerProvider = dxFeedStreamerProvider;
  }

  @Override
  public RunLoopDxQuoteService get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, because that method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideDxFeedQdsQuoteService(
            asyncTaskServiceProvider.get(),
            stockQuoteQuoteSnapshotServiceProvider.get(),
            dxFeedStreamerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to calling the constructor with the same module and providers.
   */
  public static Factory<RunLoopDxQuoteService> create(
      TwDxFeedWebsocketModule module,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<JavaFxStockSnapshotService> stockQuoteQuoteSnapshotServiceProvider,
      Provider<RunLoopDxFeedStreamer> dxFeedStreamerProvider) {
    return new TwDxFeedWebsocketModule_ProvideDxFeedQdsQuoteServiceFactory(
        module,
        asyncTaskServiceProvider,
        stockQuoteQuoteSnapshotServiceProvider,
        dxFeedStreamerProvider);
  }
}
