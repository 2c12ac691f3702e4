/*
 * Builds ExternalNewsStoryPopup instances by combining three dependencies, taken from providers,
 * with a NewsItem supplied per call. An instance holds only the providers. Each get asks every
 * provider for a value afresh, then passes them with the item to newInstance, which calls the
 * popup constructor. The static create builds a factory from providers, while newInstance can be
 * called directly when the dependencies are already at hand.
 */
package com.cylania.desktop.news;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.news.NewsItem;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.refinitiv.RefinitivNewsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExternalNewsStoryPopup_Factory {
  private final Provider<RefinitivNewsService> refinitivNewsServiceProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public ExternalNewsStoryPopup_Factory(
      Provider<RefinitivNewsService> refinitivNewsServiceProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.refinitivNewsServiceProvider = refinitivNewsServiceProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  /**
   * Providers are queried on every call rather than once. Whether popups share a service or
   * manager therefore depends on how each provider is scoped.
   */
  public ExternalNewsStoryPopup get(NewsItem newsItem) {
    return newInstance(
        refinitivNewsServiceProvider.get(),
        windowDimensionManagerProvider.get(),
        platformConfigurationManagerProvider.get(),
        newsItem);
  }

  public static ExternalNewsStoryPopup_Factory create(
      Provider<RefinitivNewsService> refinitivNewsServiceProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new ExternalNewsStoryPopup_Factory(
        refinitivNewsServiceProvider,
        windowDimensionManagerProvider,
        platformConfigurationManagerProvider);
  }

  /**
   * Argument order must match the popup constructor: news service, dimension manager,
   * configuration manager, then the item.
   */
  public static ExternalNewsStoryPopup newInstance(
      RefinitivNewsService refinitivNewsService,
      WindowDimensionManager windowDimensionManager,
      PlatformConfigurationManager platformConfigurationManager,
      NewsItem newsItem) {
    return new ExternalNewsStoryPopup(refinitivNewsService, windowDimensionManager, platformConfigurationManager, newsItem);
  }
}
