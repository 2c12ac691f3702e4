/*
 * Hands out the UserService by passing a single DoughHttpClient into
 * DoughModule.provideUserService and refusing a null result.
 */
package com.cylania.runtime.config;

import com.cylania.net.DoughHttpClient;
import com.cylania.service.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoughModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final DoughModule module;

  /**
   * Despite its name, this field supplies a DoughHttpClient, not the plain HttpClient type.
   */
  private final Provider<DoughHttpClient> httpClientProvider;

  public DoughModule_ProvideUserServiceFactory(
      DoughModule module, Provider<DoughHttpClient> httpClientProvider) {
    assert module != null;
    this.module = module;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public UserService get() {
    // Each call resolves the client provider anew and re-invokes the module method; nothing is
    // cached in this class.
    return Preconditions.checkNotNull(
        module.provideUserService(httpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create(
      DoughModule module, Provider<DoughHttpClient> httpClientProvider) {
    return new DoughModule_ProvideUserServiceFactory(module, httpClientProvider);
  }
}
