/*
 * Builds CachingContentStackService from an HttpContentStackService provider. get() asks the
 * provider once and calls the constructor through newInstance, so each get() here makes a new
 * wrapper with an empty map. The singleton scope in the metadata matches the @Singleton on the
 * class, and that scope is what lets every injection site share one cache.
 */
package com.cylania.tw.contentstack;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CachingContentStackService_Factory implements Factory<CachingContentStackService> {
  private final Provider<HttpContentStackService> httpContentStackServiceProvider;

  public CachingContentStackService_Factory(Provider<HttpContentStackService> httpContentStackServiceProvider) {
    this.httpContentStackServiceProvider = httpContentStackServiceProvider;
  }

  @Override
  public CachingContentStackService get() {
    return newInstance(httpContentStackServiceProvider.get());
  }

  public static CachingContentStackService_Factory create(Provider<HttpContentStackService> httpContentStackServiceProvider) {
    return new CachingContentStackService_Factory(httpContentStackServiceProvider);
  }

  /**
   * Lets callers that already have an HttpContentStackService build the wrapper without a
   * provider.
   */
  public static CachingContentStackService newInstance(HttpContentStackService httpContentStackService) {
    return new CachingContentStackService(httpContentStackService);
  }
}
