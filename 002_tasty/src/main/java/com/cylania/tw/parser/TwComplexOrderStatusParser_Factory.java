/*
 * Dagger factory that builds a TwComplexOrderStatusParser from the TwOrderStatusParser its
 * provider yields. get() resolves that dependency on every call and hands it to newInstance, which
 * runs the constructor; create only wraps a provider in a new factory.
 */
package com.cylania.tw.parser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Records the Singleton scope; get() itself builds a new parser every time, so any reuse comes
 * from whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwComplexOrderStatusParser_Factory implements Factory<TwComplexOrderStatusParser> {
  private final Provider<TwOrderStatusParser> orderStatusParserProvider;

  public TwComplexOrderStatusParser_Factory(Provider<TwOrderStatusParser> orderStatusParserProvider) {
    this.orderStatusParserProvider = orderStatusParserProvider;
  }

  @Override
  public TwComplexOrderStatusParser get() {
    // The dependency is fetched only when an instance is requested, not when the factory is made.
    return newInstance(orderStatusParserProvider.get());
  }

  public static TwComplexOrderStatusParser_Factory create(Provider<TwOrderStatusParser> orderStatusParserProvider) {
    return new TwComplexOrderStatusParser_Factory(orderStatusParserProvider);
  }

  public static TwComplexOrderStatusParser newInstance(TwOrderStatusParser orderStatusParser) {
    return new TwComplexOrderStatusParser(orderStatusParser);
  }
}
