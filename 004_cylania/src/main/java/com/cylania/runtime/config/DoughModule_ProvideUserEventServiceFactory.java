/*
 * Creates the UserEventService through DoughModule.provideUserEventService, supplying a
 * DoughHttpClient and a JsonBuilderFactory fetched from providers at call time rather than at
 * construction time.
 */
package com.cylania.runtime.config;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.DoughHttpClient;
import com.cylania.service.UserEventService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoughModule_ProvideUserEventServiceFactory implements Factory<UserEventService> {
  private final DoughModule module;

  /**
   * Held as a Provider rather than an instance, so the client is resolved only when get() runs.
   */
  private final Provider<DoughHttpClient> doughHttpClientProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public DoughModule_ProvideUserEventServiceFactory(
      DoughModule module,
      Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    // Null arguments are caught here only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert doughHttpClientProvider != null;
    this.doughHttpClientProvider = doughHttpClientProvider;
    assert jsonBuilderFactoryProvider != null;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public UserEventService get() {
    // The HTTP client is fetched before the JSON builder factory. A null from the module method
    // becomes a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.provideUserEventService(doughHttpClientProvider.get(), jsonBuilderFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserEventService> create(
      DoughModule module,
      Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    // Static shorthand for the constructor.
    return new DoughModule_ProvideUserEventServiceFactory(
        module, doughHttpClientProvider, jsonBuilderFactoryProvider);
  }
}
