/*
 * A Dagger Factory that builds WebViewFactory instances from a provider of the executor service.
 * get() resolves the provider on each call and returns a new instance each time.
 */
package com.cylania.desktop.control;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class WebViewFactory_Factory implements Factory<WebViewFactory> {
  private final Provider<ExecutorService> executorServiceProvider;

  public WebViewFactory_Factory(Provider<ExecutorService> executorServiceProvider) {
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public WebViewFactory get() {
    return newInstance(executorServiceProvider.get());
  }

  public static WebViewFactory_Factory create(
      Provider<ExecutorService> executorServiceProvider) {
    return new WebViewFactory_Factory(executorServiceProvider);
  }

  /**
   * Builds directly from an executor, bypassing the provider.
   */
  public static WebViewFactory newInstance(ExecutorService executorService) {
    return new WebViewFactory(executorService);
  }
}
