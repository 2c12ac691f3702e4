/*
 * Supplies a TwHttpClient bound under a @Named qualifier for symbol search. get() draws the
 * environment, a base HttpClient, the JSON response converter, the exception handler, the
 * AsyncTaskService and platform details, then passes them to
 * TwVastModule.providesSymbolSearchHttpClient. Unlike the Vast client factory beside it, it takes
 * no TwSession, so no session is handed to the client it builds. The binding is singleton-scoped,
 * but this factory stores no instance, so every get() here calls the module method again.
 */
package com.cylania.tw.config;

import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.AsyncTaskService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class TwVastModule_ProvidesSymbolSearchHttpClientFactory implements Factory<TwHttpClient> {
  /**
   * Wildcard types let the component pass providers of subtypes of TwEnvironment, HttpClient, the
   * converter, the exception handler and PlatformDetails. AsyncTaskService alone is held as an
   * exact type.
   */
  private final Provider<? extends TwEnvironment> twEnvironmentProvider;
  private final Provider<? extends HttpClient> httpClientProvider;
  private final Provider<? extends JsonResponseConverter> jsonResponseConverterProvider;
  private final Provider<? extends HttpExceptionHandler> httpExceptionHandlerProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<? extends PlatformDetails> platformDetailsProvider;

  /**
   * Stores the six providers without calling any of them.
   */
  public TwVastModule_ProvidesSymbolSearchHttpClientFactory(Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<? extends HttpClient> httpClientProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<? extends HttpExceptionHandler> httpExceptionHandlerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<? extends PlatformDetails> platformDetailsProvider) {
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.httpClientProvider = httpClientProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.httpExceptionHandlerProvider = httpExceptionHandlerProvider;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    this.platformDetailsProvider = platformDetailsProvider;
  }

  @Override
  public TwHttpClient get() {
    // Providers are asked in parameter order, and each value is passed through unchanged. If one
    // throws, the later ones are not asked.
    return providesSymbolSearchHttpClient(twEnvironmentProvider.get(), httpClientProvider.get(), jsonResponseConverterProvider.get(), httpExceptionHandlerProvider.get(), asyncTaskServiceProvider.get(), platformDetailsProvider.get());
  }

  /**
   * Only wraps the constructor. The argument order must match the constructor's, since that order
   * is what get() relies on.
   */
  public static TwVastModule_ProvidesSymbolSearchHttpClientFactory create(Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<? extends HttpClient> httpClientProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<? extends HttpExceptionHandler> httpExceptionHandlerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<? extends PlatformDetails> platformDetailsProvider) {
    return new TwVastModule_ProvidesSymbolSearchHttpClientFactory(twEnvironmentProvider, httpClientProvider, jsonResponseConverterProvider, httpExceptionHandlerProvider, asyncTaskServiceProvider, platformDetailsProvider);
  }

  public static TwHttpClient providesSymbolSearchHttpClient(TwEnvironment twEnvironment, HttpClient httpClient, JsonResponseConverter jsonResponseConverter, HttpExceptionHandler httpExceptionHandler, AsyncTaskService asyncTaskService, PlatformDetails platformDetails) {
    // A null TwHttpClient from the module method makes checkNotNullFromProvides throw, so
    // injection of the named symbol search client fails at once.
    return Preconditions.checkNotNullFromProvides(TwVastModule.providesSymbolSearchHttpClient(twEnvironment, httpClient, jsonResponseConverter, httpExceptionHandler, asyncTaskService, platformDetails));
  }
}
