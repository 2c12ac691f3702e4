/*
 * Provides a Supplier of AppSession by passing the stored AppSession Provider, unresolved, to
 * TwDesktopTradingModule.provideAppSessionSupplier. Because the provider is not called here,
 * creating the supplier does not create a session, and each Supplier.get() asks the provider
 * afresh. The module's result is checked for null before it is returned.
 */
package com.cylania.desktop.tw.config;

import com.cylania.net.AppSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.function.Supplier;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TwDesktopTradingModule_ProvideAppSessionSupplierFactory implements Factory<Supplier<AppSession>> {
  private final Provider<AppSession> appSessionProvider;

  public TwDesktopTradingModule_ProvideAppSessionSupplierFactory(
      Provider<AppSession> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public Supplier<AppSession> get() {
    // The Provider is passed through as is, not resolved.
    return provideAppSessionSupplier(appSessionProvider);
  }

  public static TwDesktopTradingModule_ProvideAppSessionSupplierFactory create(
      Provider<AppSession> appSessionProvider) {
    return new TwDesktopTradingModule_ProvideAppSessionSupplierFactory(appSessionProvider);
  }

  public static Supplier<AppSession> provideAppSessionSupplier(Provider<AppSession> appSession) {
    return Preconditions.checkNotNullFromProvides(TwDesktopTradingModule.provideAppSessionSupplier(appSession));
  }
}
