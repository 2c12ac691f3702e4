/*
 * Supplies the String qualified as @Named("iexPublishableToken") by calling
 * DesktopAppModule.provideIexPublishableToken, which returns a fixed literal, checked non-null;
 * create returns one shared factory held lazily in InstanceHolder.
 */
package com.cylania.desktop.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesktopAppModule_ProvideIexPublishableTokenFactory implements Factory<String> {
  @Override
  public String get() {
    return provideIexPublishableToken();
  }

  public static DesktopAppModule_ProvideIexPublishableTokenFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideIexPublishableToken() {
    return Preconditions.checkNotNullFromProvides(DesktopAppModule.provideIexPublishableToken());
  }

  private static final class InstanceHolder {
    private static final DesktopAppModule_ProvideIexPublishableTokenFactory INSTANCE = new DesktopAppModule_ProvideIexPublishableTokenFactory();
  }
}
