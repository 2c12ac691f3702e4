/*
 * Supplies the okhttp3 Dns for the Dagger graph by calling the static
 * DesktopAppModule.providesAppDns. The factory takes no inputs, so callers share one lazily built
 * instance.
 */
package com.cylania.desktop.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Dns;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DesktopAppModule_ProvidesAppDnsFactory implements Factory<Dns> {
  @Override
  public Dns get() {
    return providesAppDns();
  }

  public static DesktopAppModule_ProvidesAppDnsFactory create() {
    // Returns the holder's single instance; the factory has no fields, so one instance can serve
    // every caller.
    return InstanceHolder.INSTANCE;
  }

  public static Dns providesAppDns() {
    // A null from the module method fails here with NullPointerException, so it never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(DesktopAppModule.providesAppDns());
  }

  /**
   * The instance is created only when create first loads this class, and JVM class initialization
   * makes that happen once.
   */
  private static final class InstanceHolder {
    private static final DesktopAppModule_ProvidesAppDnsFactory INSTANCE = new DesktopAppModule_ProvidesAppDnsFactory();
  }
}
