/*
 * Supplies the HttpClient binding by calling OkHttpClientModule.provideHttpClient with an
 * OkHttpClient and an InvalidSessionHandler drawn from providers. Because that module method
 * constructs a new OkHttpClientImpl each time, this factory returns a distinct wrapper on every
 * get() unless something around it caches the result.
 */
package com.cylania.runtime.config;

import com.cylania.net.HttpClient;
import com.cylania.net.InvalidSessionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientModule_ProvideHttpClientFactory implements Factory<HttpClient> {
  private final OkHttpClientModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InvalidSessionHandler> invalidSessionHandlerProvider;

  public OkHttpClientModule_ProvideHttpClientFactory(
      OkHttpClientModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<InvalidSessionHandler> invalidSessionHandlerProvider) {
    // These checks are active only with assertions enabled.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert invalidSessionHandlerProvider != null;
    this.invalidSessionHandlerProvider = invalidSessionHandlerProvider;
  }

  @Override
  public HttpClient get() {
    // The OkHttpClient provider is asked first, then the session handler. A null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideHttpClient(okHttpClientProvider.get(), invalidSessionHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpClient> create(
      OkHttpClientModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<InvalidSessionHandler> invalidSessionHandlerProvider) {
    return new OkHttpClientModule_ProvideHttpClientFactory(
        module, okHttpClientProvider, invalidSessionHandlerProvider);
  }
}
