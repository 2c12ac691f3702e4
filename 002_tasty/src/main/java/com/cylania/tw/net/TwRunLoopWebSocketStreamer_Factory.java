/*
 * Lets Dagger build TwRunLoopWebSocketStreamer from nine dependencies. It keeps one provider per
 * constructor parameter, asks them for values only when an instance is built, and passes the
 * values on in the constructor's parameter order. get works from the stored providers, while the
 * static create and newInstance serve callers that hold providers or ready values.
 */
package com.cylania.tw.net;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.runloop.RunLoop;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwRunLoopWebSocketStreamer_Factory implements Factory<TwRunLoopWebSocketStreamer> {
  /**
   * The fields match the constructor's parameters one to one and in the same order. A new
   * constructor parameter needs a matching field, constructor argument and get argument here.
   */
  private final Provider<WebSocketClientFactory> webSocketClientFactoryProvider;
  /**
   * The "? extends" types accept providers of subtypes of JsonBuilderFactory,
   * JsonResponseConverter, TwEnvironment, TwSession and PlatformDetails; the other four providers
   * must give exactly their own type.
   */
  private final Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider;
  private final Provider<? extends JsonResponseConverter> jsonResponseConverterProvider;
  private final Provider<? extends TwEnvironment> twEnvironmentProvider;
  private final Provider<? extends TwSession> twSessionProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<? extends PlatformDetails> platformDetailsProvider;
  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public TwRunLoopWebSocketStreamer_Factory(Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<? extends TwSession> twSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<? extends PlatformDetails> platformDetailsProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // Only stores the providers; none is asked for a value until get runs.
    this.webSocketClientFactoryProvider = webSocketClientFactoryProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.twSessionProvider = twSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.platformDetailsProvider = platformDetailsProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public TwRunLoopWebSocketStreamer get() {
    // Calls each of the nine providers once and builds a new streamer per call. Nothing here keeps
    // the instance, so two calls give two streamers.
    return newInstance(webSocketClientFactoryProvider.get(), jsonBuilderFactoryProvider.get(), jsonResponseConverterProvider.get(), twEnvironmentProvider.get(), twSessionProvider.get(), runLoopProvider.get(), platformDetailsProvider.get(), doughLoggerFactoryProvider.get(), asyncTaskServiceProvider.get());
  }

  public static TwRunLoopWebSocketStreamer_Factory create(Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<? extends TwSession> twSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<? extends PlatformDetails> platformDetailsProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // Static route to the constructor above, taking the nine providers in the same order.
    return new TwRunLoopWebSocketStreamer_Factory(webSocketClientFactoryProvider, jsonBuilderFactoryProvider, jsonResponseConverterProvider, twEnvironmentProvider, twSessionProvider, runLoopProvider, platformDetailsProvider, doughLoggerFactoryProvider, asyncTaskServiceProvider);
  }

  public static TwRunLoopWebSocketStreamer newInstance(WebSocketClientFactory webSocketClientFactory, JsonBuilderFactory jsonBuilderFactory, JsonResponseConverter jsonResponseConverter, TwEnvironment twEnvironment, TwSession twSession, RunLoop runLoop, PlatformDetails platformDetails, DoughLoggerFactory doughLoggerFactory, AsyncTaskService asyncTaskService) {
    // Passes the values unchanged to the constructor, which hands all but AsyncTaskService on to
    // TwWebSocketStreamer.
    return new TwRunLoopWebSocketStreamer(webSocketClientFactory, jsonBuilderFactory, jsonResponseConverter, twEnvironment, twSession, runLoop, platformDetails, doughLoggerFactory, asyncTaskService);
  }
}
