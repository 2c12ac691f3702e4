/*
 * Exposes the module's text response converter method as a provider that calls the module on every
 * get and throws if it returns null.
 */
package com.cylania.runtime.config;

import com.cylania.net.TextResponseConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideTextResponseConverterFactory implements Factory<TextResponseConverter> {
  private final CommonModule module;

  public CommonModule_ProvideTextResponseConverterFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * With assertions off, a null module from construction shows up here as a NullPointerException
   * on the method call.
   */
  @Override 
  public TextResponseConverter get() {
    return Preconditions.checkNotNull(
        module.provideTextResponseConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextResponseConverter> create(CommonModule module) {
    return new CommonModule_ProvideTextResponseConverterFactory(module);
  }
}
