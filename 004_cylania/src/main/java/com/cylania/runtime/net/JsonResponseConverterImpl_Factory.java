/*
 * Stateless Dagger factory held as a single enum constant; create always returns that constant,
 * while get builds a new JsonResponseConverterImpl on every call.
 */
package com.cylania.runtime.net;

import dagger.internal.Factory;

/**
 * Dagger provider returning a new JsonResponseConverterImpl on each get call.
 */
public enum JsonResponseConverterImpl_Factory implements Factory<JsonResponseConverterImpl> {
  INSTANCE;

  @Override
  public JsonResponseConverterImpl get() {
    return new JsonResponseConverterImpl();
  }

  public static Factory<JsonResponseConverterImpl> create() {
    return INSTANCE;
  }
}
