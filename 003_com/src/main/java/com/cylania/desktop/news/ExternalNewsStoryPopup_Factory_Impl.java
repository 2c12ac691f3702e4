/*
 * Implements the popup's Factory interface by forwarding each create call, with its NewsItem, to
 * an ExternalNewsStoryPopup_Factory. The static create wraps a single such implementation in an
 * InstanceFactory, a Provider that returns that same object on every request.
 */
package com.cylania.desktop.news;

import com.cylania.news.NewsItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class ExternalNewsStoryPopup_Factory_Impl implements ExternalNewsStoryPopup.Factory {
  private final ExternalNewsStoryPopup_Factory delegateFactory;

  ExternalNewsStoryPopup_Factory_Impl(ExternalNewsStoryPopup_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ExternalNewsStoryPopup create(NewsItem newsItem) {
    return delegateFactory.get(newsItem);
  }

  public static Provider<ExternalNewsStoryPopup.Factory> create(
      ExternalNewsStoryPopup_Factory delegateFactory) {
    return InstanceFactory.create(new ExternalNewsStoryPopup_Factory_Impl(delegateFactory));
  }
}
