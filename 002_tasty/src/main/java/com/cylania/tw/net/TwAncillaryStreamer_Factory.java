/*
 * Lets Dagger build TwAncillaryStreamer. It keeps one provider per constructor argument, and on
 * request asks each provider for a value and passes the values to the constructor in its parameter
 * order. The static create wraps providers into a factory, while newInstance skips providers and
 * takes ready values.
 */
package com.cylania.tw.net;

import com.cylania.net.StompStreamerFactory;
import com.cylania.runloop.RunLoop;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.streamer.MarketMetricHandler;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwAncillaryStreamer_Factory implements Factory<TwAncillaryStreamer> {
  /**
   * No provider is called when the factory is made; every dependency is resolved only when get
   * builds a streamer.
   */
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;
  private final Provider<StompStreamerFactory> stompStreamerFactoryProvider;
  /**
   * The wildcard type lets a provider of any TwEnvironment subtype be passed in.
   */
  private final Provider<? extends TwEnvironment> twEnvironmentProvider;
  private final Provider<MarketMetricHandler> marketMetricHandlerProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<TwMarketMetricQuoteSnapshotService> snapshotServiceProvider;

  public TwAncillaryStreamer_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<StompStreamerFactory> stompStreamerFactoryProvider,
      Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<MarketMetricHandler> marketMetricHandlerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TwMarketMetricQuoteSnapshotService> snapshotServiceProvider) {
    // Only stores the six providers, without asking any of them for a value.
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.stompStreamerFactoryProvider = stompStreamerFactoryProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.marketMetricHandlerProvider = marketMetricHandlerProvider;
    this.runLoopProvider = runLoopProvider;
    this.snapshotServiceProvider = snapshotServiceProvider;
  }

  @Override
  public TwAncillaryStreamer get() {
    // Asks every provider for a value and builds a new streamer on each call. Nothing here keeps
    // the instance, so two calls give two streamers, each with its own symbol set and connection.
    return newInstance(loggerFactoryProvider.get(), stompStreamerFactoryProvider.get(), twEnvironmentProvider.get(), marketMetricHandlerProvider.get(), runLoopProvider.get(), snapshotServiceProvider.get());
  }

  public static TwAncillaryStreamer_Factory create(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<StompStreamerFactory> stompStreamerFactoryProvider,
      Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<MarketMetricHandler> marketMetricHandlerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TwMarketMetricQuoteSnapshotService> snapshotServiceProvider) {
    // Static route to the constructor above, taking the same six providers in the same order.
    return new TwAncillaryStreamer_Factory(loggerFactoryProvider, stompStreamerFactoryProvider, twEnvironmentProvider, marketMetricHandlerProvider, runLoopProvider, snapshotServiceProvider);
  }

  /**
   * Skips the providers entirely and passes ready values straight to the constructor, in the
   * constructor's parameter order.
   */
  public static TwAncillaryStreamer newInstance(DoughLoggerFactory loggerFactory, StompStreamerFactory stompStreamerFactory, TwEnvironment twEnvironment, MarketMetricHandler marketMetricHandler, RunLoop runLoop, TwMarketMetricQuoteSnapshotService snapshotService) {
    return new TwAncillaryStreamer(loggerFactory, stompStreamerFactory, twEnvironment, marketMetricHandler, runLoop, snapshotService);
  }
}
