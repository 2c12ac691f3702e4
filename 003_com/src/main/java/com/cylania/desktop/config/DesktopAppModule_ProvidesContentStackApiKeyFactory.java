/*
 * Supplies a Named String for the Dagger graph by calling the static
 * DesktopAppModule.providesContentStackApiKey. It needs no inputs, so every request goes through
 * one shared factory.
 */
package com.cylania.desktop.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DesktopAppModule_ProvidesContentStackApiKeyFactory implements Factory<String> {
  @Override
  public String get() {
    // Each call invokes the module method again; nothing is cached because the binding has no
    // scope.
    return providesContentStackApiKey();
  }

  public static DesktopAppModule_ProvidesContentStackApiKeyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String providesContentStackApiKey() {
    // Rejects a null return with NullPointerException, so dependents never receive null.
    return Preconditions.checkNotNullFromProvides(DesktopAppModule.providesContentStackApiKey());
  }

  /**
   * The JVM creates INSTANCE once, the first time create touches this holder.
   */
  private static final class InstanceHolder {
    private static final DesktopAppModule_ProvidesContentStackApiKeyFactory INSTANCE = new DesktopAppModule_ProvidesContentStackApiKeyFactory();
  }
}
