/*
 * Builds UnderlyingYearGainSummaryMessageHandler objects for Dagger from providers of a logger
 * factory and a trade session. get reads both providers, logger factory first, and passes the
 * values to newInstance, which calls the handler constructor.
 */
package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Only records the singleton scope. This factory does not cache; each get builds a new handler.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UnderlyingYearGainSummaryMessageHandler_Factory implements Factory<UnderlyingYearGainSummaryMessageHandler> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;
  /**
   * Any TradeSession subtype provider is accepted here.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;

  public UnderlyingYearGainSummaryMessageHandler_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<? extends TradeSession> tradeSessionProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public UnderlyingYearGainSummaryMessageHandler get() {
    // Each get call asks both providers again.
    return newInstance(loggerFactoryProvider.get(), tradeSessionProvider.get());
  }

  public static UnderlyingYearGainSummaryMessageHandler_Factory create(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<? extends TradeSession> tradeSessionProvider) {
    return new UnderlyingYearGainSummaryMessageHandler_Factory(loggerFactoryProvider, tradeSessionProvider);
  }

  /**
   * Builds the handler straight from the given objects, without providers.
   */
  public static UnderlyingYearGainSummaryMessageHandler newInstance(DoughLoggerFactory loggerFactory, TradeSession tradeSession) {
    return new UnderlyingYearGainSummaryMessageHandler(loggerFactory, tradeSession);
  }
}
