/*
 * Builds a TwWebSocketStreamer for dependency injection by the dagger Factory contract. It holds
 * one Provider for each constructor argument plus a MembersInjector. Each get() pulls one value
 * from every Provider, passes them to the constructor in its parameter order, then runs member
 * injection on the new object before returning it. The static create() only wraps the constructor.
 */
package com.cylania.tw.net;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.runloop.RunLoop;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.DoughLoggerFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() makes a new instance on every call; this class holds none between calls.
 */
public final class TwWebSocketStreamer_Factory implements Factory<TwWebSocketStreamer> {
  private final MembersInjector<TwWebSocketStreamer> twWebSocketStreamerMembersInjector;

  private final Provider<WebSocketClientFactory> webSocketClientFactoryProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  private final Provider<TwSession> twSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<PlatformDetails> platformDetailsProvider;

  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  public TwWebSocketStreamer_Factory(
      MembersInjector<TwWebSocketStreamer> twWebSocketStreamerMembersInjector,
      Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<TwSession> twSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    // These checks run only with assertions enabled; otherwise a null Provider shows up later, as
    // a NullPointerException in get().
    assert twWebSocketStreamerMembersInjector != null;
    this.twWebSocketStreamerMembersInjector = twWebSocketStreamerMembersInjector;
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
  public TwWebSocketStreamer get() {
    // The argument order must match the TwWebSocketStreamer constructor exactly, since several
    // adjacent parameters would break if swapped.
    final TwWebSocketStreamer instance = new TwWebSocketStreamer(
            webSocketClientFactoryProvider.get(),
            jsonBuilderFactoryProvider.get(),
            jsonResponseConverterProvider.get(),
            twEnvironmentProvider.get(),
            twSessionProvider.get(),
            runLoopProvider.get(),
            platformDetailsProvider.get(),
            doughLoggerFactoryProvider.get());
    // Member injection runs after the constructor finishes, so anything it sets is not yet there
    // while the constructor runs.
    twWebSocketStreamerMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the factory through
   * its Factory interface.
   */
  public static Factory<TwWebSocketStreamer> create(
      MembersInjector<TwWebSocketStreamer> twWebSocketStreamerMembersInjector,
      Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<TwSession> twSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new TwWebSocketStreamer_Factory(
        twWebSocketStreamerMembersInjector,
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
