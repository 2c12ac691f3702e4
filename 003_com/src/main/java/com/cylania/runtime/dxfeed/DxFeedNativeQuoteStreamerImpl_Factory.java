/*
 * Creates a DxFeedNativeQuoteStreamerImpl on demand from two providers, one for the RunLoop and
 * one for the DoughLoggerFactory. Each get call asks both providers for a value at that moment and
 * builds a fresh streamer from them. The factory never caches, so two calls give two separate
 * instances.
 */
package com.cylania.runtime.dxfeed;

import com.cylania.runloop.RunLoop;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DxFeedNativeQuoteStreamerImpl from the providers on each get call.
 */
public final class DxFeedNativeQuoteStreamerImpl_Factory implements Factory<DxFeedNativeQuoteStreamerImpl> {
  /**
   * Read only inside get, so each call asks this provider again rather than holding one value from
   * construction.
   */
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  public DxFeedNativeQuoteStreamerImpl_Factory(Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
  }

  @Override
  public DxFeedNativeQuoteStreamerImpl get() {
    return new DxFeedNativeQuoteStreamerImpl(runLoopProvider.get(), doughLoggerFactoryProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the same two providers in the same order.
   */
  public static DxFeedNativeQuoteStreamerImpl_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new DxFeedNativeQuoteStreamerImpl_Factory(runLoopProvider, doughLoggerFactoryProvider);
  }
}
