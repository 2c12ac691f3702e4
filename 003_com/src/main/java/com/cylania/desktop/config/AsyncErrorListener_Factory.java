/*
 * Supplies AsyncErrorListener instances for dependency injection: get and newInstance each
 * construct a new listener, while create returns one shared factory held lazily in InstanceHolder.
 */
package com.cylania.desktop.config;

import dagger.internal.Factory;

public final class AsyncErrorListener_Factory implements Factory<AsyncErrorListener> {
  @Override
  public AsyncErrorListener get() {
    return newInstance();
  }

  public static AsyncErrorListener_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AsyncErrorListener newInstance() {
    return new AsyncErrorListener();
  }

  private static final class InstanceHolder {
    private static final AsyncErrorListener_Factory INSTANCE = new AsyncErrorListener_Factory();
  }
}
