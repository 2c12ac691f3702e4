/*
 * Supplies UnfundedAccountAlert instances through Dagger's Factory contract. It resolves the
 * alert's four dependencies and calls the alert's constructor. That constructor calls fetchEntry,
 * so every get() requests the content entry again, and each response writes into the alert's
 * shared static text.
 */
package com.cylania.desktop.mainbody;

import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.service.WebViewService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.handoff.WebHandoff;

/**
 * The scope and qualifier metadata are empty, and this class keeps no instance, so each get()
 * returns a new alert.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UnfundedAccountAlert_Factory implements Factory<UnfundedAccountAlert> {
  private final Provider<WebHandoff> webHandoffProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CachingContentStackService> contentStackServiceProvider;

  // The constructor stores the Providers only. No dependency is resolved and no fetch begins until
  // get() is called.
  public UnfundedAccountAlert_Factory(Provider<WebHandoff> webHandoffProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CachingContentStackService> contentStackServiceProvider) {
    this.webHandoffProvider = webHandoffProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentStackServiceProvider = contentStackServiceProvider;
  }

  @Override
  public UnfundedAccountAlert get() {
    // All four Providers are resolved on every call, left to right, before the alert is
    // constructed.
    return newInstance(webHandoffProvider.get(), webViewServiceProvider.get(), analyticsManagerProvider.get(), contentStackServiceProvider.get());
  }

  public static UnfundedAccountAlert_Factory create(Provider<WebHandoff> webHandoffProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CachingContentStackService> contentStackServiceProvider) {
    return new UnfundedAccountAlert_Factory(webHandoffProvider, webViewServiceProvider, analyticsManagerProvider, contentStackServiceProvider);
  }

  // This constructs the alert directly, and calling it also starts the content fetch in the
  // alert's constructor.
  public static UnfundedAccountAlert newInstance(WebHandoff webHandoff,
      WebViewService webViewService, AnalyticsManager analyticsManager,
      CachingContentStackService contentStackService) {
    return new UnfundedAccountAlert(webHandoff, webViewService, analyticsManager, contentStackService);
  }
}
