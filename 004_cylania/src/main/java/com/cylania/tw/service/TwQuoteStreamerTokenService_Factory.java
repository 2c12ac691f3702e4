/*
 * Dagger factory that builds a new TwQuoteStreamerTokenService from the HTTP client provider on
 * each get() call. create is a static shortcut to the constructor.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwQuoteStreamerTokenService_Factory
    implements Factory<TwQuoteStreamerTokenService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  public TwQuoteStreamerTokenService_Factory(Provider<TwHttpClient> twHttpClientProvider) {
    // This null check runs only when the JVM has assertions enabled.
    assert twHttpClientProvider != null;
    this.twHttpClientProvider = twHttpClientProvider;
  }

  @Override
  public TwQuoteStreamerTokenService get() {
    return new TwQuoteStreamerTokenService(
        twHttpClientProvider.get());
  }

  public static Factory<TwQuoteStreamerTokenService> create(
      Provider<TwHttpClient> twHttpClientProvider) {
    return new TwQuoteStreamerTokenService_Factory(twHttpClientProvider);
  }
}
