package com.cylania.desktop.login;

import dagger.internal.Factory;

/**
 * Builds a new handler on each get() call; keeping one instance is left to the component's scope.
 */
public final class DesktopInvalidSessionHandler_Factory implements Factory<DesktopInvalidSessionHandler> {
  @Override
  public DesktopInvalidSessionHandler get() {
    return newInstance();
  }

  public static DesktopInvalidSessionHandler_Factory create() {
    // One shared factory, created lazily by the holder class the first time it is needed.
    return InstanceHolder.INSTANCE;
  }

  public static DesktopInvalidSessionHandler newInstance() {
    return new DesktopInvalidSessionHandler();
  }

  private static final class InstanceHolder {
    private static final DesktopInvalidSessionHandler_Factory INSTANCE = new DesktopInvalidSessionHandler_Factory();
  }
}
