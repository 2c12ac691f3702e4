/*
 * Stateless Dagger factory held as a single enum constant; create always returns that constant,
 * while get builds a new JsonBuilderFactoryImpl on every call.
 */
package com.cylania.runtime.json;

import dagger.internal.Factory;

/**
 * Dagger provider returning a new JsonBuilderFactoryImpl on each get call.
 */
public enum JsonBuilderFactoryImpl_Factory implements Factory<JsonBuilderFactoryImpl> {
  INSTANCE;

  @Override
  public JsonBuilderFactoryImpl get() {
    return new JsonBuilderFactoryImpl();
  }

  public static Factory<JsonBuilderFactoryImpl> create() {
    return INSTANCE;
  }
}
