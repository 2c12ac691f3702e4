/*
 * Creates the HttpClient binding. On each get it resolves an InvalidSessionHandler, then hands it
 * to DesktopAppModule.provideHttpClient. Because the handler is fetched on every call, a module
 * that builds a new client each time also receives a freshly resolved handler.
 */
package com.cylania.desktop.config;

import com.cylania.net.HttpClient;
import com.cylania.net.InvalidSessionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DesktopAppModule_ProvideHttpClientFactory implements Factory<HttpClient> {
  private final DesktopAppModule module;
  private final Provider<InvalidSessionHandler> invalidSessionHandlerProvider;

  public DesktopAppModule_ProvideHttpClientFactory(
      DesktopAppModule module, Provider<InvalidSessionHandler> invalidSessionHandlerProvider) {
    assert module != null;
    this.module = module;
    assert invalidSessionHandlerProvider != null;
    this.invalidSessionHandlerProvider = invalidSessionHandlerProvider;
  }

  @Override
  public HttpClient get() {
    // The handler is obtained before the module is called, so a failure while resolving it
    // surfaces here without the module ever running.
    return Preconditions.checkNotNull(
        module.provideHttpClient(invalidSessionHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpClient> create(
      DesktopAppModule module, Provider<InvalidSessionHandler> invalidSessionHandlerProvider) {
    return new DesktopAppModule_ProvideHttpClientFactory(module, invalidSessionHandlerProvider);
  }
}
