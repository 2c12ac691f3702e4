/*
 * Dagger Factory for CometStreamerFactory. Its get pulls the three dependencies from their
 * providers, passes them to the module's provides method and rejects a null result. It keeps no
 * instance itself, so each get calls the module again.
 */
package com.cylania.net;

import com.cylania.json.JsonBuilderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CometStreamerFactory_Module_ProvidesCometStreamerFactoryFactory
    implements Factory<CometStreamerFactory> {
  private final CometStreamerFactory.Module module;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  private final Provider<WebSocketClientFactory> webSocketClientFactoryProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  public CometStreamerFactory_Module_ProvidesCometStreamerFactoryFactory(
      CometStreamerFactory.Module module,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise null arguments are stored
    // as given.
    assert module != null;
    this.module = module;
    assert jsonBuilderFactoryProvider != null;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    assert webSocketClientFactoryProvider != null;
    this.webSocketClientFactoryProvider = webSocketClientFactoryProvider;
    assert jsonResponseConverterProvider != null;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
  }

  @Override
  public CometStreamerFactory get() {
    // Each provider's get is called in parameter order. If the module returns null, checkNotNull
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesCometStreamerFactory(
            jsonBuilderFactoryProvider.get(),
            webSocketClientFactoryProvider.get(),
            jsonResponseConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that has the same effect as calling the constructor.
   */
  public static Factory<CometStreamerFactory> create(
      CometStreamerFactory.Module module,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider) {
    return new CometStreamerFactory_Module_ProvidesCometStreamerFactoryFactory(
        module, jsonBuilderFactoryProvider, webSocketClientFactoryProvider, jsonResponseConverterProvider);
  }
}
