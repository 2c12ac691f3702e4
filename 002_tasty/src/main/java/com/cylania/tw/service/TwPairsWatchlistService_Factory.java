/*
 * Supplies TwPairsWatchlistService to dependency injection, giving it the TwHttpClient its
 * provider returns at the time get() runs.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds TwPairsWatchlistService from its providers; each get() constructs a new instance.
 */
public final class TwPairsWatchlistService_Factory implements Factory<TwPairsWatchlistService> {
  /**
   * Unlike the neighbouring factories, this class carries no scope annotations, though the service
   * class itself is marked Singleton.
   */
  private final Provider<TwHttpClient> twHttpClientProvider;

  public TwPairsWatchlistService_Factory(Provider<TwHttpClient> twHttpClientProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
  }

  @Override
  public TwPairsWatchlistService get() {
    return newInstance(twHttpClientProvider.get());
  }

  public static TwPairsWatchlistService_Factory create(Provider<TwHttpClient> twHttpClientProvider) {
    return new TwPairsWatchlistService_Factory(twHttpClientProvider);
  }

  /**
   * Static route to the constructor, used by get().
   */
  public static TwPairsWatchlistService newInstance(TwHttpClient twHttpClient) {
    return new TwPairsWatchlistService(twHttpClient);
  }
}
