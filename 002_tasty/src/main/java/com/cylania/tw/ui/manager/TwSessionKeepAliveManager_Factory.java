/*
 * Dagger factory for TwSessionKeepAliveManager. get resolves the three providers on every call and
 * builds the manager through newInstance. The factory itself keeps no instance; the Singleton
 * scope recorded in ScopeMetadata is applied by the component that wraps it.
 */
package com.cylania.tw.ui.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.tw.service.TwSessionService;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Records the Singleton scope and the absence of qualifiers for Dagger's processing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwSessionKeepAliveManager_Factory implements Factory<TwSessionKeepAliveManager> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;
  private final Provider<TwSessionService> sessionServiceProvider;
  private final Provider<RunLoop> runLoopProvider;

  public TwSessionKeepAliveManager_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TwSessionKeepAliveManager get() {
    // Each call builds a new manager from fresh provider values.
    return newInstance(loggerFactoryProvider.get(), sessionServiceProvider.get(), runLoopProvider.get());
  }

  public static TwSessionKeepAliveManager_Factory create(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    return new TwSessionKeepAliveManager_Factory(loggerFactoryProvider, sessionServiceProvider, runLoopProvider);
  }

  /**
   * Builds a manager directly from already-resolved dependencies, without going through the
   * providers.
   */
  public static TwSessionKeepAliveManager newInstance(DoughLoggerFactory loggerFactory, TwSessionService sessionService, RunLoop runLoop) {
    return new TwSessionKeepAliveManager(loggerFactory, sessionService, runLoop);
  }
}
