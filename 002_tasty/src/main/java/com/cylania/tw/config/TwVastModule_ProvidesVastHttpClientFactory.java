/*
 * Supplies the @Named TwHttpClient that TwVastModule.providesVastHttpClient builds from the
 * environment, a base HttpClient, the TwSession, the JSON converter, the exception handler, the
 * AsyncTaskService and platform details. It differs from the symbol search factory beside it only
 * by the TwSession, which sits third in every parameter list. Both factories produce the same
 * type, so only the @Named qualifier keeps the two bindings apart at injection sites. Scope is
 * recorded as singleton, but each get() on this factory calls the module method again.
 */
package com.cylania.tw.config;

import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwSession;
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
public final class TwVastModule_ProvidesVastHttpClientFactory implements Factory<TwHttpClient> {
  /**
   * As in the symbol search factory, wildcard provider types accept subtype providers.
   * AsyncTaskService is again the one exact type.
   */
  private final Provider<? extends TwEnvironment> twEnvironmentProvider;
  private final Provider<? extends HttpClient> httpClientProvider;
  /**
   * The session provider is the one dependency the symbol search client lacks. It holds third
   * place in the constructor, create(), get() and providesVastHttpClient and must keep that slot
   * in all four.
   */
  private final Provider<? extends TwSession> twSessionProvider;
  private final Provider<? extends JsonResponseConverter> jsonResponseConverterProvider;
  private final Provider<? extends HttpExceptionHandler> httpExceptionHandlerProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<? extends PlatformDetails> platformDetailsProvider;

  /**
   * Stores the seven providers only; no value is resolved here.
   */
  public TwVastModule_ProvidesVastHttpClientFactory(Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<? extends HttpClient> httpClientProvider,
      Provider<? extends TwSession> twSessionProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<? extends HttpExceptionHandler> httpExceptionHandlerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<? extends PlatformDetails> platformDetailsProvider) {
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.httpClientProvider = httpClientProvider;
    this.twSessionProvider = twSessionProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.httpExceptionHandlerProvider = httpExceptionHandlerProvider;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    this.platformDetailsProvider = platformDetailsProvider;
  }

  @Override
  public TwHttpClient get() {
    // Each call asks all seven providers in order, environment first and platform details last.
    // The session is therefore whatever the TwSession binding yields at that moment.
    return providesVastHttpClient(twEnvironmentProvider.get(), httpClientProvider.get(), twSessionProvider.get(), jsonResponseConverterProvider.get(), httpExceptionHandlerProvider.get(), asyncTaskServiceProvider.get(), platformDetailsProvider.get());
  }

  /**
   * Only wraps the constructor, passing the providers through in the same order.
   */
  public static TwVastModule_ProvidesVastHttpClientFactory create(Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<? extends HttpClient> httpClientProvider,
      Provider<? extends TwSession> twSessionProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<? extends HttpExceptionHandler> httpExceptionHandlerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<? extends PlatformDetails> platformDetailsProvider) {
    return new TwVastModule_ProvidesVastHttpClientFactory(twEnvironmentProvider, httpClientProvider, twSessionProvider, jsonResponseConverterProvider, httpExceptionHandlerProvider, asyncTaskServiceProvider, platformDetailsProvider);
  }

  public static TwHttpClient providesVastHttpClient(TwEnvironment twEnvironment, HttpClient httpClient, TwSession twSession, JsonResponseConverter jsonResponseConverter, HttpExceptionHandler httpExceptionHandler, AsyncTaskService asyncTaskService, PlatformDetails platformDetails) {
    // checkNotNullFromProvides throws on a null from the module method, so the named Vast client
    // is never injected as null.
    return Preconditions.checkNotNullFromProvides(TwVastModule.providesVastHttpClient(twEnvironment, httpClient, twSession, jsonResponseConverter, httpExceptionHandler, asyncTaskService, platformDetails));
  }
}
