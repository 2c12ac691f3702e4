/*
 * Supplies the session supplier for injection by passing the stored session provider to
 * TwCommonModule, wrapped in a null check that throws if the module returns null.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.tw.DesktopTwSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.function.Supplier;

import javax.inject.Provider;

public final class TwCommonModule_ProvideAppTwSessionSupplierFactory implements Factory<Supplier<DesktopTwSession>> {
  /**
   * Kept as a provider rather than a session and passed on without calling get, so the session is
   * looked up only when the supplier is used.
   */
  private final Provider<DesktopTwSession> appSessionProvider;

  public TwCommonModule_ProvideAppTwSessionSupplierFactory(Provider<DesktopTwSession> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public Supplier<DesktopTwSession> get() {
    return provideAppTwSessionSupplier(appSessionProvider);
  }

  public static TwCommonModule_ProvideAppTwSessionSupplierFactory create(
      Provider<DesktopTwSession> appSessionProvider) {
    return new TwCommonModule_ProvideAppTwSessionSupplierFactory(appSessionProvider);
  }

  public static Supplier<DesktopTwSession> provideAppTwSessionSupplier(
      Provider<DesktopTwSession> appSession) {
    return Preconditions.checkNotNullFromProvides(TwCommonModule.provideAppTwSessionSupplier(appSession));
  }
}
