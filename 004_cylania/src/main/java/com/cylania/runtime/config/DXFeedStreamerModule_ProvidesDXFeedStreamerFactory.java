/*
 * Builds the DX feed streamer from two provided collaborators: a comet streamer factory and a JSON
 * builder factory. The providers are held rather than their values, and on each get both are
 * fetched in argument order and passed to the module, whose result must not be null.
 */
package com.cylania.runtime.config;

import com.cylania.dx.net.DXFeedStreamer;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.CometStreamerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DXFeedStreamerModule_ProvidesDXFeedStreamerFactory implements Factory<DXFeedStreamer> {
  private final DXFeedStreamerModule module;
  private final Provider<CometStreamerFactory> cometStreamerFactoryProvider;
  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  /**
   * Each provider is checked by an assert just before it is stored; these checks vanish when
   * assertions are disabled.
   */
  public DXFeedStreamerModule_ProvidesDXFeedStreamerFactory(DXFeedStreamerModule module, Provider<CometStreamerFactory> cometStreamerFactoryProvider, Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    assert module != null;
    this.module = module;
    assert cometStreamerFactoryProvider != null;
    this.cometStreamerFactoryProvider = cometStreamerFactoryProvider;
    assert jsonBuilderFactoryProvider != null;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  /**
   * Both providers are called on every get, before the module method runs; if either throws, no
   * streamer is created.
   */
  @Override 
  public DXFeedStreamer get() {
    return Preconditions.checkNotNull(
        module.providesDXFeedStreamer(cometStreamerFactoryProvider.get(), jsonBuilderFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the new instance typed as Factory, hiding the concrete class from callers.
   */
  public static Factory<DXFeedStreamer> create(DXFeedStreamerModule module, Provider<CometStreamerFactory> cometStreamerFactoryProvider, Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new DXFeedStreamerModule_ProvidesDXFeedStreamerFactory(module, cometStreamerFactoryProvider, jsonBuilderFactoryProvider);
  }
}
