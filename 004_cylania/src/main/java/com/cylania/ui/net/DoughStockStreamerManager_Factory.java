/*
 * Builds a DoughStockStreamerManager from three providers, fetching a dependency from each one and
 * constructing the manager with them.
 */
package com.cylania.ui.net;

import com.cylania.net.DoughStreamer;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoughStockStreamerManager_Factory implements Factory<DoughStockStreamerManager> {
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<DoughStreamer> doughStreamerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public DoughStockStreamerManager_Factory(
      Provider<QuoteService> quoteServiceProvider,
      Provider<DoughStreamer> doughStreamerProvider,
      Provider<RunLoop> runLoopProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider shows
    // up later, as a NullPointerException when get calls it.
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert doughStreamerProvider != null;
    this.doughStreamerProvider = doughStreamerProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
  }

  /**
   * Each call builds a new manager, and that manager registers its own quote service observers in
   * its constructor.
   */
  @Override
  public DoughStockStreamerManager get() {
    return new DoughStockStreamerManager(
        quoteServiceProvider.get(), doughStreamerProvider.get(), runLoopProvider.get());
  }

  /**
   * Static shortcut equal to calling the constructor with the same providers.
   */
  public static Factory<DoughStockStreamerManager> create(
      Provider<QuoteService> quoteServiceProvider,
      Provider<DoughStreamer> doughStreamerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new DoughStockStreamerManager_Factory(
        quoteServiceProvider, doughStreamerProvider, runLoopProvider);
  }
}
