package com.cylania.tw.net;

import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.AsyncTaskService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwHttpClient_Factory implements Factory<TwHttpClient> {
  private final Provider<? extends TwEnvironment> twEnvironmentProvider;

  private final Provider<? extends HttpClient> httpClientProvider;

  private final Provider<? extends TwSession> twSessionProvider;

  private final Provider<? extends JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<? extends InvalidSessionHandler> invalidSessionHandlerProvider;

  private final Provider<? extends HttpExceptionHandler> httpExceptionHandlerProvider;

  private final Provider<? extends AsyncTaskService> asyncTaskServiceProvider;

  private final Provider<? extends PlatformDetails> platformDetailsProvider;

  public TwHttpClient_Factory(Provider<? extends TwEnvironment> twEnvironmentProvider, Provider<? extends HttpClient> httpClientProvider, Provider<? extends TwSession> twSessionProvider, Provider<? extends JsonResponseConverter> jsonResponseConverterProvider, Provider<? extends InvalidSessionHandler> invalidSessionHandlerProvider, Provider<? extends HttpExceptionHandler> httpExceptionHandlerProvider, Provider<? extends AsyncTaskService> asyncTaskServiceProvider, Provider<? extends PlatformDetails> platformDetailsProvider) {
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.httpClientProvider = httpClientProvider;
    this.twSessionProvider = twSessionProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.invalidSessionHandlerProvider = invalidSessionHandlerProvider;
    this.httpExceptionHandlerProvider = httpExceptionHandlerProvider;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    this.platformDetailsProvider = platformDetailsProvider;
  }

  @Override
  public TwHttpClient get() {
    return newInstance(twEnvironmentProvider.get(), httpClientProvider.get(), twSessionProvider.get(), jsonResponseConverterProvider.get(), invalidSessionHandlerProvider.get(), httpExceptionHandlerProvider.get(), asyncTaskServiceProvider.get(), platformDetailsProvider.get());
  }

  public static TwHttpClient_Factory create(Provider<? extends TwEnvironment> twEnvironmentProvider, Provider<? extends HttpClient> httpClientProvider, Provider<? extends TwSession> twSessionProvider, Provider<? extends JsonResponseConverter> jsonResponseConverterProvider, Provider<? extends InvalidSessionHandler> invalidSessionHandlerProvider, Provider<? extends HttpExceptionHandler> httpExceptionHandlerProvider, Provider<? extends AsyncTaskService> asyncTaskServiceProvider, Provider<? extends PlatformDetails> platformDetailsProvider) {
    return new TwHttpClient_Factory(twEnvironmentProvider, httpClientProvider, twSessionProvider, jsonResponseConverterProvider, invalidSessionHandlerProvider, httpExceptionHandlerProvider, asyncTaskServiceProvider, platformDetailsProvider);
  }

  public static TwHttpClient newInstance(TwEnvironment twEnvironment, HttpClient httpClient, TwSession twSession, JsonResponseConverter jsonResponseConverter, InvalidSessionHandler invalidSessionHandler, HttpExceptionHandler httpExceptionHandler, AsyncTaskService asyncTaskService, PlatformDetails platformDetails) {
    return new TwHttpClient(twEnvironment, httpClient, twSession, jsonResponseConverter, invalidSessionHandler, httpExceptionHandler, asyncTaskService, platformDetails);
  }
}
