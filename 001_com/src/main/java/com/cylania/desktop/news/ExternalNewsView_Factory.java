/*
 * Supplies ExternalNewsView instances for injection. On every get call it pulls the news manager,
 * the story popup factory and the selected security manager from their providers and passes them
 * to the view's constructor. newInstance takes the popup factory as Object and casts it back to
 * ExternalNewsStoryPopup.Factory, so an argument of any other type throws ClassCastException
 * there.
 */
package com.cylania.desktop.news;

import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.news.NewsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExternalNewsView_Factory implements Factory<ExternalNewsView> {
  private final Provider<NewsManager> newsManagerProvider;

  // This provider yields the story popup factory that each list cell uses to open its popup.
  private final Provider<ExternalNewsStoryPopup.Factory> factoryProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  public ExternalNewsView_Factory(Provider<NewsManager> newsManagerProvider,
      Provider<ExternalNewsStoryPopup.Factory> factoryProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    this.newsManagerProvider = newsManagerProvider;
    this.factoryProvider = factoryProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  @Override
  public ExternalNewsView get() {
    // Each call builds a new view with nothing cached here; a provider's own binding decides
    // whether its dependency is shared.
    return newInstance(newsManagerProvider.get(), factoryProvider.get(), selectedSecurityManagerProvider.get());
  }

  public static ExternalNewsView_Factory create(
      Provider<NewsManager> newsManagerProvider,
      Provider<ExternalNewsStoryPopup.Factory> factoryProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new ExternalNewsView_Factory(newsManagerProvider, factoryProvider, selectedSecurityManagerProvider);
  }

  public static ExternalNewsView newInstance(NewsManager newsManager,
      Object externalNewsStoryPopupFactory,
      SelectedSecurityManager selectedSecurityManager) {
    return new ExternalNewsView(newsManager, (ExternalNewsStoryPopup.Factory) externalNewsStoryPopupFactory,
        selectedSecurityManager);
  }
}
