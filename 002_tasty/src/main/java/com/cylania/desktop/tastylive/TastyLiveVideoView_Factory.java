/*
 * Lets Dagger build TastyLiveVideoView from two providers, one for the web view factory and one
 * for the Named streams URL string. No scope is recorded, so each get call resolves both providers
 * and constructs a new view. That view's constructor immediately starts loading its web view.
 */
package com.cylania.desktop.tastylive;

import com.cylania.desktop.control.WebViewFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TastyLiveVideoView_Factory implements Factory<TastyLiveVideoView> {
  private final Provider<WebViewFactory> webViewFactoryProvider;

  private final Provider<String> streamsUrlProvider;

  public TastyLiveVideoView_Factory(Provider<WebViewFactory> webViewFactoryProvider,
      Provider<String> streamsUrlProvider) {
    this.webViewFactoryProvider = webViewFactoryProvider;
    this.streamsUrlProvider = streamsUrlProvider;
  }

  @Override
  public TastyLiveVideoView get() {
    // Both providers are read on every call, in constructor parameter order, and this factory
    // never caches them.
    return newInstance(webViewFactoryProvider.get(), streamsUrlProvider.get());
  }

  public static TastyLiveVideoView_Factory create(Provider<WebViewFactory> webViewFactoryProvider,
      Provider<String> streamsUrlProvider) {
    return new TastyLiveVideoView_Factory(webViewFactoryProvider, streamsUrlProvider);
  }

  public static TastyLiveVideoView newInstance(WebViewFactory webViewFactory, String streamsUrl) {
    return new TastyLiveVideoView(webViewFactory, streamsUrl);
  }
}
