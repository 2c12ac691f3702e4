/*
 * Wraps the module's JSON builder factory method in a provider that calls it again on every get
 * and rejects a null result.
 */
package com.cylania.runtime.config;

import com.cylania.json.JsonBuilderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideJsonBuilderFactoryFactory implements Factory<JsonBuilderFactory> {
  private final CommonModule module;

  public CommonModule_ProvideJsonBuilderFactoryFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public JsonBuilderFactory get() {
    return Preconditions.checkNotNull(
        module.provideJsonBuilderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface.
   */
  public static Factory<JsonBuilderFactory> create(CommonModule module) {
    return new CommonModule_ProvideJsonBuilderFactoryFactory(module);
  }
}
