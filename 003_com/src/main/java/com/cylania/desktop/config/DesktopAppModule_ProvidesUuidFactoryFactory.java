/*
 * Supplies the UuidFactory for the Dagger graph from DesktopAppModule.providesUuidFactory, through
 * one shared, lazily built factory instance.
 */
package com.cylania.desktop.config;

import com.cylania.util.UuidFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Reusable scope lets a component cache and reuse a returned UuidFactory, but this class caches
 * nothing and calls the module method on every get.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class DesktopAppModule_ProvidesUuidFactoryFactory implements Factory<UuidFactory> {
  @Override
  public UuidFactory get() {
    return providesUuidFactory();
  }

  public static DesktopAppModule_ProvidesUuidFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UuidFactory providesUuidFactory() {
    // A null result is rejected with NullPointerException before it reaches any dependent.
    return Preconditions.checkNotNullFromProvides(DesktopAppModule.providesUuidFactory());
  }

  private static final class InstanceHolder {
    private static final DesktopAppModule_ProvidesUuidFactoryFactory INSTANCE = new DesktopAppModule_ProvidesUuidFactoryFactory();
  }
}
