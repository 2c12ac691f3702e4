/*
 * Builds ResearchTeamWatchlistView objects for injection. Each get() call fetches a WebViewFactory
 * from the stored provider and constructs a new view, so no view is shared between calls. create
 * and newInstance are static shortcuts for building the factory and the view.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.WebViewFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResearchTeamWatchlistView_Factory implements Factory<ResearchTeamWatchlistView> {
  private final Provider<WebViewFactory> webViewFactoryProvider;

  public ResearchTeamWatchlistView_Factory(Provider<WebViewFactory> webViewFactoryProvider) {
    this.webViewFactoryProvider = webViewFactoryProvider;
  }

  @Override
  public ResearchTeamWatchlistView get() {
    return newInstance(webViewFactoryProvider.get());
  }

  public static ResearchTeamWatchlistView_Factory create(
      Provider<WebViewFactory> webViewFactoryProvider) {
    return new ResearchTeamWatchlistView_Factory(webViewFactoryProvider);
  }

  /**
   * Calls the view constructor directly, which starts the asynchronous web view creation right
   * away.
   */
  public static ResearchTeamWatchlistView newInstance(WebViewFactory webViewFactory) {
    return new ResearchTeamWatchlistView(webViewFactory);
  }
}
