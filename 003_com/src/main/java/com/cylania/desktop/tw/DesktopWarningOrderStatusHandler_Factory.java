/*
 * Supplies DesktopWarningOrderStatusHandler instances for injection. create hands out one shared
 * factory, held in a nested class so it is built on first use, while get and newInstance build a
 * new handler on each call.
 */
package com.cylania.desktop.tw;

import dagger.internal.Factory;

public final class DesktopWarningOrderStatusHandler_Factory implements Factory<DesktopWarningOrderStatusHandler> {
  @Override
  public DesktopWarningOrderStatusHandler get() {
    return newInstance();
  }

  public static DesktopWarningOrderStatusHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DesktopWarningOrderStatusHandler newInstance() {
    return new DesktopWarningOrderStatusHandler();
  }

  private static final class InstanceHolder {
    private static final DesktopWarningOrderStatusHandler_Factory INSTANCE = new DesktopWarningOrderStatusHandler_Factory();
  }
}
