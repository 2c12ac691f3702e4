/*
 * Lets Dagger construct FuturesEnabledCallToActionFooter from four providers: HostServices, the
 * web handoff, the web view service and analytics. No scope or qualifier is recorded. Each get
 * call resolves all four providers and builds a new footer, whose constructor attaches the button
 * handlers immediately.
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
import tasty.desktop.handoff.WebHandoff;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FuturesEnabledCallToActionFooter_Factory implements Factory<FuturesEnabledCallToActionFooter> {
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<WebHandoff> webHandoffProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public FuturesEnabledCallToActionFooter_Factory(Provider<HostServices> hostServicesProvider,
      Provider<WebHandoff> webHandoffProvider, Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.webHandoffProvider = webHandoffProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public FuturesEnabledCallToActionFooter get() {
    // Providers are resolved in constructor parameter order on every call; the footer keeps the
    // resolved objects only inside its button handlers.
    return newInstance(hostServicesProvider.get(), webHandoffProvider.get(), webViewServiceProvider.get(), analyticsManagerProvider.get());
  }

  // Returns a new factory on each call rather than a shared one, since it holds caller-supplied
  // providers.
  public static FuturesEnabledCallToActionFooter_Factory create(
      Provider<HostServices> hostServicesProvider, Provider<WebHandoff> webHandoffProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FuturesEnabledCallToActionFooter_Factory(hostServicesProvider, webHandoffProvider, webViewServiceProvider, analyticsManagerProvider);
  }

  // Builds a footer from ready objects; the argument order matches the footer constructor, and
  // each type is distinct.
  public static FuturesEnabledCallToActionFooter newInstance(HostServices hostServices,
      WebHandoff webHandoff, WebViewService webViewService, AnalyticsManager analyticsManager) {
    return new FuturesEnabledCallToActionFooter(hostServices, webHandoff, webViewService, analyticsManager);
  }
}
