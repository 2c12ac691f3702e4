/*
 * Dagger factory that builds CachingRefinitivResearchService around the
 * HttpRefinitivResearchService its provider yields; get() resolves the provider and calls
 * newInstance, and create wraps a provider in a new factory.
 */
package com.cylania.tw.refinitiv;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CachingRefinitivResearchService_Factory implements Factory<CachingRefinitivResearchService> {
  private final Provider<HttpRefinitivResearchService> httpResearchServiceProvider;

  public CachingRefinitivResearchService_Factory(Provider<HttpRefinitivResearchService> httpResearchServiceProvider) {
    this.httpResearchServiceProvider = httpResearchServiceProvider;
  }

  @Override
  public CachingRefinitivResearchService get() {
    // Each call makes a new service with its own empty logo cache, so sharing one cache depends on
    // the singleton scope being applied by the wrapping component.
    return newInstance(httpResearchServiceProvider.get());
  }

  public static CachingRefinitivResearchService_Factory create(Provider<HttpRefinitivResearchService> httpResearchServiceProvider) {
    return new CachingRefinitivResearchService_Factory(httpResearchServiceProvider);
  }

  public static CachingRefinitivResearchService newInstance(HttpRefinitivResearchService httpResearchService) {
    return new CachingRefinitivResearchService(httpResearchService);
  }
}
