/*
 * Dagger factory for JsonArrayResponseConverter. Each get pulls a JsonResponseConverter from its
 * provider and wraps it in a new array converter, so the provider's scope decides whether array
 * converters share one inner converter.
 */
package com.cylania.net;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new JsonArrayResponseConverter around the provided object converter on each get call.
 */
public final class JsonArrayResponseConverter_Factory implements Factory<JsonArrayResponseConverter> {
  /**
   * The wildcard lets a provider of any JsonResponseConverter subtype be passed in.
   */
  private final Provider<? extends JsonResponseConverter> jsonResponseConverterProvider;

  public JsonArrayResponseConverter_Factory(Provider<? extends JsonResponseConverter> jsonResponseConverterProvider) {
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
  }

  @Override
  public JsonArrayResponseConverter get() {
    return new JsonArrayResponseConverter(jsonResponseConverterProvider.get());
  }

  public static JsonArrayResponseConverter_Factory create(Provider<? extends JsonResponseConverter> jsonResponseConverterProvider) {
    return new JsonArrayResponseConverter_Factory(jsonResponseConverterProvider);
  }
}
