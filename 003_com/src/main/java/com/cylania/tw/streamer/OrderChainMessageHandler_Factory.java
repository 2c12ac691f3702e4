/*
 * Creates OrderChainMessageHandler instances for Dagger from a provider of the order chain parser.
 * get asks the provider for a parser and builds a new handler on every call; it caches nothing
 * itself. create only wraps a provider into a factory, and newInstance builds a handler directly
 * from a parser.
 */
package com.cylania.tw.streamer;

import com.cylania.tw.orderchain.parser.OrderChainParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderChainMessageHandler_Factory implements Factory<OrderChainMessageHandler> {
  private final Provider<OrderChainParser> orderChainParserProvider;

  public OrderChainMessageHandler_Factory(Provider<OrderChainParser> orderChainParserProvider) {
    this.orderChainParserProvider = orderChainParserProvider;
  }

  @Override
  public OrderChainMessageHandler get() {
    return newInstance(orderChainParserProvider.get());
  }

  public static OrderChainMessageHandler_Factory create(Provider<OrderChainParser> orderChainParserProvider) {
    return new OrderChainMessageHandler_Factory(orderChainParserProvider);
  }

  public static OrderChainMessageHandler newInstance(OrderChainParser orderChainParser) {
    return new OrderChainMessageHandler(orderChainParser);
  }
}
