/*
 * Supplies DoughLoggerFactory by returning Slf4jDoughLogger.FACTORY through
 * DesktopAppModule.provideDoughLoggerFactory; checkNotNullFromProvides rejects a null value so a
 * missing factory fails at injection. create returns one shared factory kept lazily in
 * InstanceHolder.
 */
package com.cylania.desktop.config;

import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesktopAppModule_ProvideDoughLoggerFactoryFactory implements Factory<DoughLoggerFactory> {
  @Override
  public DoughLoggerFactory get() {
    return provideDoughLoggerFactory();
  }

  public static DesktopAppModule_ProvideDoughLoggerFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DoughLoggerFactory provideDoughLoggerFactory() {
    return Preconditions.checkNotNullFromProvides(DesktopAppModule.provideDoughLoggerFactory());
  }

  private static final class InstanceHolder {
    private static final DesktopAppModule_ProvideDoughLoggerFactoryFactory INSTANCE = new DesktopAppModule_ProvideDoughLoggerFactoryFactory();
  }
}
