/*
 * Builds BobSettingsController instances for injection. One Provider is held for each of the
 * controller's three constructor arguments. Each get() asks every provider for a value and passes
 * the results, in constructor order, to a new controller, so each call yields a separate
 * controller object.
 */
package com.cylania.desktop.appsettings;

import com.cylania.bob.BobAccountLinkService;
import com.cylania.bob.BobUserService;
import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BobSettingsController_Factory implements Factory<BobSettingsController> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<BobUserService> bobUserServiceProvider;

  private final Provider<BobAccountLinkService> bobAccountLinkServiceProvider;

  public BobSettingsController_Factory(Provider<AppSession> appSessionProvider,
      Provider<BobUserService> bobUserServiceProvider,
      Provider<BobAccountLinkService> bobAccountLinkServiceProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as is and fails with a NullPointerException on the first get().
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert bobUserServiceProvider != null;
    this.bobUserServiceProvider = bobUserServiceProvider;
    assert bobAccountLinkServiceProvider != null;
    this.bobAccountLinkServiceProvider = bobAccountLinkServiceProvider;
  }

  @Override
  public BobSettingsController get() {
    // The providers are queried in argument order on every call, so whether a dependency is shared
    // or new depends only on how its provider is bound.
    return new BobSettingsController(
        appSessionProvider.get(), bobUserServiceProvider.get(), bobAccountLinkServiceProvider.get());
  }

  /**
   * Static entry point that returns the same object the public constructor would build, typed as
   * the Factory interface.
   */
  public static Factory<BobSettingsController> create(
      Provider<AppSession> appSessionProvider,
      Provider<BobUserService> bobUserServiceProvider,
      Provider<BobAccountLinkService> bobAccountLinkServiceProvider) {
    return new BobSettingsController_Factory(
        appSessionProvider, bobUserServiceProvider, bobAccountLinkServiceProvider);
  }
}
