/*
 * Builds the credential service from providers of the environment, the plain HTTP client and the
 * JSON response converter. On each get the three values are fetched in that order and given to the
 * module's provide method; a null return is turned into a NullPointerException with a fixed
 * message.
 */
package com.cylania.runtime.config;

import com.cylania.config.Environment;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.service.CredentialService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoughModule_ProvideCredentialServiceFactory implements Factory<CredentialService> {
  private final DoughModule module;
  private final Provider<Environment> environmentProvider;
  private final Provider<HttpClient> httpClientProvider;
  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  /**
   * Asserts guard each argument only when the JVM runs with assertions enabled; otherwise a null
   * is stored and only surfaces on the first get.
   */
  public DoughModule_ProvideCredentialServiceFactory(DoughModule module, Provider<Environment> environmentProvider, Provider<HttpClient> httpClientProvider, Provider<JsonResponseConverter> jsonResponseConverterProvider) {
    assert module != null;
    this.module = module;
    assert environmentProvider != null;
    this.environmentProvider = environmentProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert jsonResponseConverterProvider != null;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
  }

  /**
   * No instance is kept here, so each call yields whatever the module method returns, normally a
   * new CredentialService.
   */
  @Override 
  public CredentialService get() {
    return Preconditions.checkNotNull(
        module.provideCredentialService(environmentProvider.get(), httpClientProvider.get(), jsonResponseConverterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, returning the Factory interface type.
   */
  public static Factory<CredentialService> create(DoughModule module, Provider<Environment> environmentProvider, Provider<HttpClient> httpClientProvider, Provider<JsonResponseConverter> jsonResponseConverterProvider) {
    return new DoughModule_ProvideCredentialServiceFactory(module, environmentProvider, httpClientProvider, jsonResponseConverterProvider);
  }
}
