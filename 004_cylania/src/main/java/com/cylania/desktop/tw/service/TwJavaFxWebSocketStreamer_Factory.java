/*
 * Builds TwJavaFxWebSocketStreamer instances for Dagger. Each get() pulls one value from each of
 * the eight providers and passes them to the constructor in its parameter order. It then lets the
 * members injector fill any injected fields or methods before returning the instance. The factory
 * keeps no instance of its own, so every get() call constructs a new streamer. create is a static
 * shortcut that forwards to the constructor.
 */
package com.cylania.desktop.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.runloop.RunLoop;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.TwSession;
import com.cylania.util.DoughLoggerFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TwJavaFxWebSocketStreamer_Factory implements Factory<TwJavaFxWebSocketStreamer> {
  /**
   * Applies injection to the instance's members after construction; it has to run before the
   * instance is handed out, because constructor injection does not reach those members.
   */
  private final MembersInjector<TwJavaFxWebSocketStreamer> twJavaFxWebSocketStreamerMembersInjector;

  private final Provider<WebSocketClientFactory> webSocketClientFactoryProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  private final Provider<TwSession> twSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<PlatformDetails> platformDetailsProvider;

  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  /**
   * Providers are stored here but not called, so each dependency is resolved again on every get()
   * rather than once when the factory is built.
   */
  public TwJavaFxWebSocketStreamer_Factory(
      MembersInjector<TwJavaFxWebSocketStreamer> twJavaFxWebSocketStreamerMembersInjector,
      Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<TwSession> twSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled (-ea); otherwise
    // a null provider is stored and fails later with a NullPointerException inside get().
    assert twJavaFxWebSocketStreamerMembersInjector != null;
    this.twJavaFxWebSocketStreamerMembersInjector = twJavaFxWebSocketStreamerMembersInjector;
    assert webSocketClientFactoryProvider != null;
    this.webSocketClientFactoryProvider = webSocketClientFactoryProvider;
    assert jsonBuilderFactoryProvider != null;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    assert jsonResponseConverterProvider != null;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    assert twEnvironmentProvider != null;
    this.twEnvironmentProvider = twEnvironmentProvider;
    assert twSessionProvider != null;
    this.twSessionProvider = twSessionProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert platformDetailsProvider != null;
    this.platformDetailsProvider = platformDetailsProvider;
    assert doughLoggerFactoryProvider != null;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
  }

  @Override
  public TwJavaFxWebSocketStreamer get() {
    // Argument order must match the streamer's constructor; every parameter has a distinct type,
    // so a reorder here fails to compile instead of binding the wrong value.
    TwJavaFxWebSocketStreamer instance = new TwJavaFxWebSocketStreamer(
            webSocketClientFactoryProvider.get(),
            jsonBuilderFactoryProvider.get(),
            jsonResponseConverterProvider.get(),
            twEnvironmentProvider.get(),
            twSessionProvider.get(),
            runLoopProvider.get(),
            platformDetailsProvider.get(),
            doughLoggerFactoryProvider.get());
    // Member injection comes after construction, so injected members are still unset while this
    // class's constructor and the superclass constructor run.
    twJavaFxWebSocketStreamerMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Forwards all nine arguments to the constructor unchanged and returns the result typed as
   * Factory.
   */
  public static Factory<TwJavaFxWebSocketStreamer> create(
      MembersInjector<TwJavaFxWebSocketStreamer> twJavaFxWebSocketStreamerMembersInjector,
      Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<TwSession> twSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new TwJavaFxWebSocketStreamer_Factory(
        twJavaFxWebSocketStreamerMembersInjector,
        webSocketClientFactoryProvider,
        jsonBuilderFactoryProvider,
        jsonResponseConverterProvider,
        twEnvironmentProvider,
        twSessionProvider,
        runLoopProvider,
        platformDetailsProvider,
        doughLoggerFactoryProvider);
  }
}
