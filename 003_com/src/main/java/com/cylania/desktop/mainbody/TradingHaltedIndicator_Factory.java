/*
 * Builds TradingHaltedIndicator instances for Dagger injection. get resolves HostServices from its
 * provider on every call and passes it to the constructor, so each call yields a new button;
 * create and newInstance expose the same steps statically.
 */
package com.cylania.desktop.mainbody;

import dagger.internal.Factory;

import javafx.application.HostServices;

import javax.inject.Provider;

public final class TradingHaltedIndicator_Factory implements Factory<TradingHaltedIndicator> {
  private final Provider<HostServices> hostServicesProvider;

  public TradingHaltedIndicator_Factory(Provider<HostServices> hostServicesProvider) {
    this.hostServicesProvider = hostServicesProvider;
  }

  @Override
  public TradingHaltedIndicator get() {
    return newInstance(hostServicesProvider.get());
  }

  public static TradingHaltedIndicator_Factory create(
      Provider<HostServices> hostServicesProvider) {
    return new TradingHaltedIndicator_Factory(hostServicesProvider);
  }

  public static TradingHaltedIndicator newInstance(HostServices hostServices) {
    return new TradingHaltedIndicator(hostServices);
  }
}
