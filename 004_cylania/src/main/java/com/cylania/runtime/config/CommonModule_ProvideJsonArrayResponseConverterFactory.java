/*
 * Supplies the JSON array response converter on demand by fetching a JSON converter from its
 * provider and passing it to the module's provide method. Each get call asks that provider again,
 * so whether the inner converter is shared depends on how the provider is scoped.
 */
package com.cylania.runtime.config;

import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.JsonResponseConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideJsonArrayResponseConverterFactory implements Factory<JsonArrayResponseConverter> {
  private final CommonModule module;
  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  /**
   * The asserts only run when the JVM has assertions enabled; without them a null argument is
   * stored silently and fails later, inside get.
   */
  public CommonModule_ProvideJsonArrayResponseConverterFactory(CommonModule module, Provider<JsonResponseConverter> jsonResponseConverterProvider) {
    assert module != null;
    this.module = module;
    assert jsonResponseConverterProvider != null;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
  }

  /**
   * checkNotNull throws a NullPointerException with this message if the module returns null, so a
   * caller of get never receives null.
   */
  @Override 
  public JsonArrayResponseConverter get() {
    return Preconditions.checkNotNull(
        module.provideJsonArrayResponseConverter(jsonResponseConverterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JsonArrayResponseConverter> create(CommonModule module, Provider<JsonResponseConverter> jsonResponseConverterProvider) {
    return new CommonModule_ProvideJsonArrayResponseConverterFactory(module, jsonResponseConverterProvider);
  }
}
