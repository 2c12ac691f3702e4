/*
 * Supplies TwNbboSnapshotService to dependency injection, passing it the TwHttpClient the provider
 * yields when get() runs.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwNbboSnapshotService_Factory implements Factory<TwNbboSnapshotService> {
  private final Provider<TwHttpClient> vastHttpClientProvider;

  public TwNbboSnapshotService_Factory(Provider<TwHttpClient> vastHttpClientProvider) {
    this.vastHttpClientProvider = vastHttpClientProvider;
  }

  @Override
  public TwNbboSnapshotService get() {
    // A new service is constructed on each call; the Singleton scope recorded in the annotation is
    // not enforced by this method.
    return newInstance(vastHttpClientProvider.get());
  }

  public static TwNbboSnapshotService_Factory create(Provider<TwHttpClient> vastHttpClientProvider) {
    return new TwNbboSnapshotService_Factory(vastHttpClientProvider);
  }

  /**
   * Used by get() and callable directly when a client is already at hand.
   */
  public static TwNbboSnapshotService newInstance(TwHttpClient vastHttpClient) {
    return new TwNbboSnapshotService(vastHttpClient);
  }
}
