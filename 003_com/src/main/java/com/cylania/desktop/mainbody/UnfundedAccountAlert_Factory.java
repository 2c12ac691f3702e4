/*
 * Supplies UnfundedAccountAlert instances for Dagger from four providers. get() draws a current
 * value from each provider and passes them to newInstance. Every call therefore builds a new
 * alert, and that alert's constructor starts a new content fetch. create() wraps the providers in
 * a factory, and newInstance() builds an alert directly from already-resolved dependencies without
 * any provider.
 */
package com.cylania.desktop.mainbody;

import com.cylania.tw.contentstack.CachingContentStackService;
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
    "rawtypes"
})
public final class UnfundedAccountAlert_Factory implements Factory<UnfundedAccountAlert> {
  // The provider fields are read only in get(), and whether repeated calls return the same object
  // depends on how each provider is bound.
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CachingContentStackService> contentStackServiceProvider;

  public UnfundedAccountAlert_Factory(Provider<HostServices> hostServicesProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CachingContentStackService> contentStackServiceProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentStackServiceProvider = contentStackServiceProvider;
  }

  @Override
  public UnfundedAccountAlert get() {
    // Argument order must match the alert constructor: host services, web view service, analytics
    // manager, then content service.
    return newInstance(hostServicesProvider.get(), webViewServiceProvider.get(), analyticsManagerProvider.get(), contentStackServiceProvider.get());
  }

  public static UnfundedAccountAlert_Factory create(Provider<HostServices> hostServicesProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CachingContentStackService> contentStackServiceProvider) {
    return new UnfundedAccountAlert_Factory(hostServicesProvider, webViewServiceProvider, analyticsManagerProvider, contentStackServiceProvider);
  }

  public static UnfundedAccountAlert newInstance(HostServices hostServices,
      WebViewService webViewService, AnalyticsManager analyticsManager,
      CachingContentStackService contentStackService) {
    // Any change to the alert constructor's parameters must be mirrored here and in get().
    return new UnfundedAccountAlert(hostServices, webViewService, analyticsManager, contentStackService);
  }
}
