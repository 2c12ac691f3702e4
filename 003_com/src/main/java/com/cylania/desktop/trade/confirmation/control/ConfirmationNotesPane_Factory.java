/*
 * Dagger factory for ConfirmationNotesPane. create stores two providers, and each get call pulls
 * one value from each provider and passes them to newInstance, which calls the injected
 * constructor. Each get call therefore builds a new pane, but whether the services are shared
 * depends on how their providers are bound.
 */
package com.cylania.desktop.trade.confirmation.control;

import com.cylania.tw.service.WebViewService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfirmationNotesPane_Factory implements Factory<ConfirmationNotesPane> {
  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ConfirmationNotesPane_Factory(Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.webViewServiceProvider = webViewServiceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ConfirmationNotesPane get() {
    // Both providers are queried again on every call, in constructor-parameter order.
    return newInstance(webViewServiceProvider.get(), analyticsManagerProvider.get());
  }

  public static ConfirmationNotesPane_Factory create(
      Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ConfirmationNotesPane_Factory(webViewServiceProvider, analyticsManagerProvider);
  }

  /**
   * Skips the providers, so callers that already hold both dependencies can build a pane directly.
   */
  public static ConfirmationNotesPane newInstance(WebViewService webViewService,
      AnalyticsManager analyticsManager) {
    return new ConfirmationNotesPane(webViewService, analyticsManager);
  }
}
