/*
 * Builds the web socket client factory on request by pulling an executor and a logger factory from
 * their providers and passing them to DesktopWebSocketModule.
 */
package com.cylania.desktop.tw.config;

import com.cylania.net.WebSocketClientFactory;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DesktopWebSocketModule_ProvideWebSocketFactoryFactory implements Factory<WebSocketClientFactory> {
  /**
   * Providers are held rather than instances, so dependencies are resolved at each get call, not
   * at construction.
   */
  private final Provider<ExecutorService> executorProvider;

  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  public DesktopWebSocketModule_ProvideWebSocketFactoryFactory(Provider<ExecutorService> executorProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    this.executorProvider = executorProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
  }

  @Override
  public WebSocketClientFactory get() {
    // Each get call builds a new OkHttp client and factory; this class keeps no instance.
    return provideWebSocketFactory(executorProvider.get(), doughLoggerFactoryProvider.get());
  }

  public static DesktopWebSocketModule_ProvideWebSocketFactoryFactory create(
      Provider<ExecutorService> executorProvider, Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new DesktopWebSocketModule_ProvideWebSocketFactoryFactory(executorProvider, doughLoggerFactoryProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so callers never receive a
   * null factory.
   */
  public static WebSocketClientFactory provideWebSocketFactory(ExecutorService executor,
      DoughLoggerFactory doughLoggerFactory) {
    return Preconditions.checkNotNullFromProvides(DesktopWebSocketModule.provideWebSocketFactory(executor, doughLoggerFactory));
  }
}
