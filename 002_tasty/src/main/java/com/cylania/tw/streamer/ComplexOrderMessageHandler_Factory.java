/*
 * Builds ComplexOrderMessageHandler objects for Dagger from providers of a logger factory, a trade
 * session and a complex order status parser. get reads all three providers and passes the values
 * to newInstance, which calls the handler constructor.
 */
package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Only records the singleton scope. get still constructs a new handler on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ComplexOrderMessageHandler_Factory implements Factory<ComplexOrderMessageHandler> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;
  /**
   * Accepts a provider of any TradeSession subtype, such as an app-specific session.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<TwComplexOrderStatusParser> complexOrderStatusParserProvider;

  public ComplexOrderMessageHandler_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<TwComplexOrderStatusParser> complexOrderStatusParserProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.complexOrderStatusParserProvider = complexOrderStatusParserProvider;
  }

  @Override
  public ComplexOrderMessageHandler get() {
    // Providers are called in constructor argument order, each time get runs.
    return newInstance(loggerFactoryProvider.get(), tradeSessionProvider.get(), complexOrderStatusParserProvider.get());
  }

  public static ComplexOrderMessageHandler_Factory create(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<TwComplexOrderStatusParser> complexOrderStatusParserProvider) {
    return new ComplexOrderMessageHandler_Factory(loggerFactoryProvider, tradeSessionProvider, complexOrderStatusParserProvider);
  }

  /**
   * Constructs the handler directly from ready objects, bypassing the providers.
   */
  public static ComplexOrderMessageHandler newInstance(DoughLoggerFactory loggerFactory, TradeSession tradeSession, TwComplexOrderStatusParser complexOrderStatusParser) {
    return new ComplexOrderMessageHandler(loggerFactory, tradeSession, complexOrderStatusParser);
  }
}
