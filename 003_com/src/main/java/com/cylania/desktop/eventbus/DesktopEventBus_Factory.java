/*
 * Dagger factory whose get builds a new DesktopEventBus on every call. The factory itself is one
 * shared instance, held in a nested class and created on first use.
 */
package com.cylania.desktop.eventbus;

import dagger.internal.Factory;

public final class DesktopEventBus_Factory implements Factory<DesktopEventBus> {
  @Override
  public DesktopEventBus get() {
    return newInstance();
  }

  public static DesktopEventBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DesktopEventBus newInstance() {
    return new DesktopEventBus();
  }

  private static final class InstanceHolder {
    private static final DesktopEventBus_Factory INSTANCE = new DesktopEventBus_Factory();
  }
}
