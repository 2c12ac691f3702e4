/*
 * Turns the module's JSON response converter method into a provider; every get call goes back to
 * the module, and a null result is refused.
 */
package com.cylania.runtime.config;

import com.cylania.net.JsonResponseConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideJsonResponseConverterFactory implements Factory<JsonResponseConverter> {
  private final CommonModule module;

  public CommonModule_ProvideJsonResponseConverterFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Calls the module each time, so a fresh converter is built per call unless a caching wrapper
   * sits around this provider.
   */
  @Override 
  public JsonResponseConverter get() {
    return Preconditions.checkNotNull(
        module.provideJsonResponseConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JsonResponseConverter> create(CommonModule module) {
    return new CommonModule_ProvideJsonResponseConverterFactory(module);
  }
}
