/*
 * Supplies ConfirmationNotesPane instances for Dagger injection. It holds one provider per
 * constructor dependency and, on each get(), pulls a fresh value from every provider and passes
 * them to the pane's constructor, so each call builds a new pane. The static create() wraps the
 * three providers in a factory, while newInstance() skips the providers and builds a pane directly
 * from already-resolved values.
 */
package com.cylania.desktop.trade.confirmation.control;

import com.cylania.tw.service.WebViewService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.handoff.WebHandoff;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfirmationNotesPane_Factory implements Factory<ConfirmationNotesPane> {
  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<WebHandoff> webHandoffProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ConfirmationNotesPane_Factory(Provider<WebViewService> webViewServiceProvider,
      Provider<WebHandoff> webHandoffProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.webViewServiceProvider = webViewServiceProvider;
    this.webHandoffProvider = webHandoffProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ConfirmationNotesPane get() {
    // Providers are read only here, at get() time, so each pane receives whatever the providers
    // return at that moment.
    return newInstance(webViewServiceProvider.get(), webHandoffProvider.get(), analyticsManagerProvider.get());
  }

  public static ConfirmationNotesPane_Factory create(
      Provider<WebViewService> webViewServiceProvider, Provider<WebHandoff> webHandoffProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ConfirmationNotesPane_Factory(webViewServiceProvider, webHandoffProvider, analyticsManagerProvider);
  }

  public static ConfirmationNotesPane newInstance(WebViewService webViewService, WebHandoff webHandoff,
      AnalyticsManager analyticsManager) {
    return new ConfirmationNotesPane(webViewService, webHandoff, analyticsManager);
  }
}
