/*
 * Dagger factory that builds a WebViewFactory from an ExecutorService and a PlatformDetails. The
 * get method pulls both from their providers on every call and passes them to the static
 * newInstance, which is also usable directly without providers.
 */
package com.cylania.desktop.control;

import com.cylania.service.PlatformDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Marks the binding as reusable; any caching under that scope is done by the component, not here.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebViewFactory_Factory implements Factory<WebViewFactory> {
  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<PlatformDetails> platformDetailsProvider;

  public WebViewFactory_Factory(Provider<ExecutorService> executorServiceProvider,
      Provider<PlatformDetails> platformDetailsProvider) {
    this.executorServiceProvider = executorServiceProvider;
    this.platformDetailsProvider = platformDetailsProvider;
  }

  @Override
  public WebViewFactory get() {
    // Providers are resolved at each call, so this method itself constructs a new WebViewFactory
    // every time.
    return newInstance(executorServiceProvider.get(), platformDetailsProvider.get());
  }

  public static WebViewFactory_Factory create(Provider<ExecutorService> executorServiceProvider,
      Provider<PlatformDetails> platformDetailsProvider) {
    return new WebViewFactory_Factory(executorServiceProvider, platformDetailsProvider);
  }

  public static WebViewFactory newInstance(ExecutorService executorService,
      PlatformDetails platformDetails) {
    return new WebViewFactory(executorService, platformDetails);
  }
}
