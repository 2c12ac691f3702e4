/*
 * Lets Dagger obtain TwQuoteAlertStreamer. The streamer takes no dependencies, so the factory
 * holds no providers.
 */
package com.cylania.tw.net;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwQuoteAlertStreamer_Factory implements Factory<TwQuoteAlertStreamer> {
  public TwQuoteAlertStreamer_Factory() {
  }

  @Override
  public TwQuoteAlertStreamer get() {
    // Builds a new instance on each call; nothing here keeps one.
    return newInstance();
  }

  public static TwQuoteAlertStreamer_Factory create() {
    return new TwQuoteAlertStreamer_Factory();
  }

  public static TwQuoteAlertStreamer newInstance() {
    return new TwQuoteAlertStreamer();
  }
}
