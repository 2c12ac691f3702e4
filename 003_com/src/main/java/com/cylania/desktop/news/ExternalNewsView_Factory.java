/*
 * Builds ExternalNewsView for Dagger from three providers. Each call to get() pulls one value from
 * each provider and hands them to newInstance, which calls the injected constructor directly.
 * create wraps the providers into a factory, and newInstance serves callers that already have the
 * values.
 */
package com.cylania.desktop.news;

import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import javafx.application.HostServices;

import javax.inject.Provider;

import tasty.ui.news.NewsManager;

public final class ExternalNewsView_Factory implements Factory<ExternalNewsView> {
  private final Provider<NewsManager> newsManagerProvider;

  private final Provider<HostServices> hostServicesProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  public ExternalNewsView_Factory(
      Provider<NewsManager> newsManagerProvider,
      Provider<HostServices> hostServicesProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    this.newsManagerProvider = newsManagerProvider;
    this.hostServicesProvider = hostServicesProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  /**
   * Every call makes a new view, because this factory does no caching of its own.
   */
  @Override
  public ExternalNewsView get() {
    return newInstance(
        newsManagerProvider.get(), hostServicesProvider.get(), selectedSecurityManagerProvider.get());
  }

  public static ExternalNewsView_Factory create(
      Provider<NewsManager> newsManagerProvider,
      Provider<HostServices> hostServicesProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new ExternalNewsView_Factory(
        newsManagerProvider, hostServicesProvider, selectedSecurityManagerProvider);
  }

  /**
   * The arguments follow the constructor's parameter order exactly, so a change to that order must
   * be mirrored here.
   */
  public static ExternalNewsView newInstance(
      NewsManager newsManager,
      HostServices hostServices,
      SelectedSecurityManager selectedSecurityManager) {
    return new ExternalNewsView(newsManager, hostServices, selectedSecurityManager);
  }
}
