/*
 * Dagger factory that supplies the singleton-scoped SnowplowApplicationId from DesktopAppModule's
 * static provider method. create hands back one shared instance, built lazily by the nested holder
 * class. Both get and the static method call the module directly and throw if it returns null.
 */
package com.cylania.desktop.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import tasty.analytics.SnowplowApplicationId;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DesktopAppModule_ProvideSnowplowApplicationIdFactory implements Factory<SnowplowApplicationId> {
  @Override
  public SnowplowApplicationId get() {
    return provideSnowplowApplicationId();
  }

  public static DesktopAppModule_ProvideSnowplowApplicationIdFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SnowplowApplicationId provideSnowplowApplicationId() {
    return Preconditions.checkNotNullFromProvides(DesktopAppModule.provideSnowplowApplicationId());
  }

  private static final class InstanceHolder {
    private static final DesktopAppModule_ProvideSnowplowApplicationIdFactory INSTANCE = new DesktopAppModule_ProvideSnowplowApplicationIdFactory();
  }
}
