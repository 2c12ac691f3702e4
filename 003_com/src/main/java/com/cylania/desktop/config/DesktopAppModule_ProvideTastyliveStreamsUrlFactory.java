/*
 * Dagger factory that supplies a Named-qualified, singleton-scoped String from DesktopAppModule's
 * static provider method. create returns one shared instance, built lazily by the nested holder
 * class. Both get and the static method call the module and throw if it returns null.
 */
package com.cylania.desktop.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DesktopAppModule_ProvideTastyliveStreamsUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideTastyliveStreamsUrl();
  }

  public static DesktopAppModule_ProvideTastyliveStreamsUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideTastyliveStreamsUrl() {
    return Preconditions.checkNotNullFromProvides(DesktopAppModule.provideTastyliveStreamsUrl());
  }

  private static final class InstanceHolder {
    private static final DesktopAppModule_ProvideTastyliveStreamsUrlFactory INSTANCE = new DesktopAppModule_ProvideTastyliveStreamsUrlFactory();
  }
}
