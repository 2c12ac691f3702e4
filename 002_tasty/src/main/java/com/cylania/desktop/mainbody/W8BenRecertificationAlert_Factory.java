/*
 * Supplies W8BenRecertificationAlert instances through Dagger's Factory contract. It resolves the
 * web handoff and web view service Providers on each get() and passes them to the alert's
 * constructor, which only stores them.
 */
package com.cylania.desktop.mainbody;

import com.cylania.tw.service.WebViewService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.handoff.WebHandoff;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class W8BenRecertificationAlert_Factory implements Factory<W8BenRecertificationAlert> {
  private final Provider<WebHandoff> webHandoffProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  // Holds the two Providers without resolving them.
  public W8BenRecertificationAlert_Factory(Provider<WebHandoff> webHandoffProvider,
      Provider<WebViewService> webViewServiceProvider) {
    this.webHandoffProvider = webHandoffProvider;
    this.webViewServiceProvider = webViewServiceProvider;
  }

  @Override
  public W8BenRecertificationAlert get() {
    // Builds a new alert on every call; nothing is shown until the caller invokes show().
    return newInstance(webHandoffProvider.get(), webViewServiceProvider.get());
  }

  public static W8BenRecertificationAlert_Factory create(Provider<WebHandoff> webHandoffProvider,
      Provider<WebViewService> webViewServiceProvider) {
    return new W8BenRecertificationAlert_Factory(webHandoffProvider, webViewServiceProvider);
  }

  // Equivalent to calling the alert's constructor directly with values that are already resolved.
  public static W8BenRecertificationAlert newInstance(WebHandoff webHandoff,
      WebViewService webViewService) {
    return new W8BenRecertificationAlert(webHandoff, webViewService);
  }
}
