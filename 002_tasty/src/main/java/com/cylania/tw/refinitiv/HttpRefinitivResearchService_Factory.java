/*
 * Dagger factory for HttpRefinitivResearchService. It keeps one provider per constructor
 * parameter, and on every get() resolves all three and passes them in order to newInstance, which
 * calls the injecting constructor; create wraps the three providers in a new factory.
 */
package com.cylania.tw.refinitiv;

import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.service.WebViewService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Empty scope metadata marks the class as unscoped, so every get() yields a new instance and
 * nothing is cached.
 */
@ScopeMetadata()
@QualifierMetadata
@DaggerGenerated
public final class HttpRefinitivResearchService_Factory implements Factory<HttpRefinitivResearchService> {
  private final Provider<RefinitivProxyClient> proxyClientProvider;
  /**
   * The wildcard type accepts a provider of any TwEnvironment subtype; get() still yields
   * something usable as a TwEnvironment.
   */
  private final Provider<? extends TwEnvironment> twEnvironmentProvider;
  private final Provider<WebViewService> webViewServiceProvider;

  public HttpRefinitivResearchService_Factory(Provider<RefinitivProxyClient> proxyClientProvider,
      Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<WebViewService> webViewServiceProvider) {
    this.proxyClientProvider = proxyClientProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.webViewServiceProvider = webViewServiceProvider;
  }

  @Override
  public HttpRefinitivResearchService get() {
    // Arguments must keep the constructor's order: proxy client, then environment, then web view
    // service.
    return newInstance(proxyClientProvider.get(), twEnvironmentProvider.get(), webViewServiceProvider.get());
  }

  public static HttpRefinitivResearchService_Factory create(Provider<RefinitivProxyClient> proxyClientProvider,
      Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<WebViewService> webViewServiceProvider) {
    return new HttpRefinitivResearchService_Factory(proxyClientProvider, twEnvironmentProvider, webViewServiceProvider);
  }

  /**
   * Static entry point that builds the service straight from dependencies already in hand.
   */
  public static HttpRefinitivResearchService newInstance(RefinitivProxyClient proxyClient, TwEnvironment twEnvironment, WebViewService webViewService) {
    return new HttpRefinitivResearchService(proxyClient, twEnvironment, webViewService);
  }
}
