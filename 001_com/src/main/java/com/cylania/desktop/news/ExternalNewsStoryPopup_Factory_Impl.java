/*
 * Adapts ExternalNewsStoryPopup_Factory to the ExternalNewsStoryPopup.Factory interface,
 * forwarding each create(item) call to its get(item). The static create wraps one adapter in an
 * InstanceFactory, so the returned provider always yields that same adapter.
 */
package com.cylania.desktop.news;

import com.cylania.news.NewsItem;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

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
