/*
 * Dagger-generated factory that builds ResearchTeamWatchlistView objects: get() pulls a
 * WebViewFactory from the injected provider and hands it to newInstance, which calls the view's
 * constructor.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.WebViewFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ResearchTeamWatchlistView_Factory implements Factory<ResearchTeamWatchlistView> {
  private final Provider<WebViewFactory> webViewFactoryProvider;

  public ResearchTeamWatchlistView_Factory(Provider<WebViewFactory> webViewFactoryProvider) {
    this.webViewFactoryProvider = webViewFactoryProvider;
  }

  @Override
  public ResearchTeamWatchlistView get() {
    // The provider is asked on every call and nothing is cached here, so each get() yields a new
    // view.
    return newInstance(webViewFactoryProvider.get());
  }

  public static ResearchTeamWatchlistView_Factory create(
      Provider<WebViewFactory> webViewFactoryProvider) {
    return new ResearchTeamWatchlistView_Factory(webViewFactoryProvider);
  }

  // Static entry point that builds the view directly when the caller already holds a
  // WebViewFactory, skipping the provider.
  public static ResearchTeamWatchlistView newInstance(WebViewFactory webViewFactory) {
    return new ResearchTeamWatchlistView(webViewFactory);
  }
}
