/*
 * Dagger factory for the HttpClient provided by OkHttpClientModule. It holds providers for the
 * three dependencies and, on get, resolves each one and passes the values to the module's static
 * method. Building the component needs create(); the static method also allows calling the module
 * without a factory.
 */
package com.cylania.config;

import com.cylania.net.HttpClient;
import com.cylania.runloop.RunLoop;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory implements Factory<HttpClient> {
  /**
   * Each provider is resolved on every get call, not when the factory is constructed.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  public OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<RunLoop> runLoopProvider, Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.runLoopProvider = runLoopProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
  }

  /**
   * Keeps no instance of its own: every call resolves the providers and runs the module method
   * again.
   */
  @Override
  public HttpClient get() {
    return provideNoOpInvalidSessionHandlerHttpClient(okHttpClientProvider.get(), runLoopProvider.get(),
        doughLoggerFactoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory(okHttpClientProvider,
        runLoopProvider, doughLoggerFactoryProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * callers never receive a null HttpClient.
   */
  public static HttpClient provideNoOpInvalidSessionHandlerHttpClient(OkHttpClient okHttpClient, RunLoop runLoop,
      DoughLoggerFactory doughLoggerFactory) {
    return Preconditions.checkNotNullFromProvides(
        OkHttpClientModule.provideNoOpInvalidSessionHandlerHttpClient(okHttpClient, runLoop, doughLoggerFactory));
  }
}
