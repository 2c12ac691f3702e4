/*
 * Builds ExternalNewsStoryPopup instances by combining two injected dependencies with a news item
 * supplied by the caller. Each call to get pulls a value from both providers, then passes them
 * together with the item to newInstance, which calls the popup's assisted constructor. Whether a
 * provider hands back a shared or a new instance depends on how it is bound. The static create
 * only wraps the constructor.
 */
package com.cylania.desktop.news;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.news.NewsItem;
import com.cylania.tw.refinitiv.RefinitivNewsService;

import javax.inject.Provider;

public final class ExternalNewsStoryPopup_Factory {
  private final Provider<RefinitivNewsService> refinitivNewsServiceProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  public ExternalNewsStoryPopup_Factory(Provider<RefinitivNewsService> refinitivNewsServiceProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    this.refinitivNewsServiceProvider = refinitivNewsServiceProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
  }

  public ExternalNewsStoryPopup get(NewsItem newsItem) {
    return newInstance(refinitivNewsServiceProvider.get(), windowDimensionManagerProvider.get(), newsItem);
  }

  public static ExternalNewsStoryPopup_Factory create(
      Provider<RefinitivNewsService> refinitivNewsServiceProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    return new ExternalNewsStoryPopup_Factory(refinitivNewsServiceProvider, windowDimensionManagerProvider);
  }

  public static ExternalNewsStoryPopup newInstance(RefinitivNewsService refinitivNewsService,
      WindowDimensionManager windowDimensionManager, NewsItem newsItem) {
    return new ExternalNewsStoryPopup(refinitivNewsService, windowDimensionManager, newsItem);
  }
}
