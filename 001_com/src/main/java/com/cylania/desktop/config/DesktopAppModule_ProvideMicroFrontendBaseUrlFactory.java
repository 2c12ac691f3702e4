/*
 * Dagger factory that serves the micro-frontend base URL from DesktopAppModule. Its single shared
 * instance is created lazily by the holder class. If the module method returns null,
 * checkNotNullFromProvides fails instead of injecting the null.
 */
package com.cylania.desktop.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link DesktopAppModule#provideMicroFrontendBaseUrl()}.
 */
public final class DesktopAppModule_ProvideMicroFrontendBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideMicroFrontendBaseUrl();
  }

  public static DesktopAppModule_ProvideMicroFrontendBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideMicroFrontendBaseUrl() {
    return Preconditions.checkNotNullFromProvides(DesktopAppModule.provideMicroFrontendBaseUrl());
  }

  private static final class InstanceHolder {
    private static final DesktopAppModule_ProvideMicroFrontendBaseUrlFactory INSTANCE =
        new DesktopAppModule_ProvideMicroFrontendBaseUrlFactory();
  }
}
