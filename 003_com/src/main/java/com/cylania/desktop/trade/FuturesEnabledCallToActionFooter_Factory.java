/*
 * Builds FuturesEnabledCallToActionFooter objects for Dagger. get() resolves the host services,
 * web view service and analytics manager providers and passes the three instances to the footer's
 * injected constructor, producing a new footer on each call. create wraps the providers in a
 * factory, and newInstance builds a footer from instances already in hand.
 */
package com.cylania.desktop.trade;

import com.cylania.tw.service.WebViewService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javafx.application.HostServices;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FuturesEnabledCallToActionFooter_Factory implements Factory<FuturesEnabledCallToActionFooter> {
  // Resolved only when get() runs, not when the factory is created.
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public FuturesEnabledCallToActionFooter_Factory(Provider<HostServices> hostServicesProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public FuturesEnabledCallToActionFooter get() {
    // All three providers are called on every get(), in constructor argument order, before the
    // footer is built. If any of them throws, no footer is created.
    return newInstance(hostServicesProvider.get(), webViewServiceProvider.get(), analyticsManagerProvider.get());
  }

  public static FuturesEnabledCallToActionFooter_Factory create(
      Provider<HostServices> hostServicesProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FuturesEnabledCallToActionFooter_Factory(hostServicesProvider, webViewServiceProvider, analyticsManagerProvider);
  }

  public static FuturesEnabledCallToActionFooter newInstance(HostServices hostServices,
      WebViewService webViewService, AnalyticsManager analyticsManager) {
    return new FuturesEnabledCallToActionFooter(hostServices, webViewService, analyticsManager);
  }
}
