/*
 * Dagger factory for MainStageNameHelper that keeps one provider per constructor argument. get
 * pulls a current value from each provider and passes them to newInstance, which calls the
 * constructor. create only wraps the three providers, so nothing is resolved until get is called.
 * The arguments are passed in constructor order: broker details, session, then the AppSession
 * supplier.
 */
package com.cylania.desktop.util;

import com.cylania.net.AppSession;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.tw.net.AppTwSession;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

public final class MainStageNameHelper_Factory implements Factory<MainStageNameHelper> {
  private final Provider<BrokerDetails> brokerDetailsProvider;

  private final Provider<AppTwSession> sessionProvider;

  private final Provider<Supplier<AppSession>> appSessionSupplierProvider;

  public MainStageNameHelper_Factory(Provider<BrokerDetails> brokerDetailsProvider,
      Provider<AppTwSession> sessionProvider,
      Provider<Supplier<AppSession>> appSessionSupplierProvider) {
    this.brokerDetailsProvider = brokerDetailsProvider;
    this.sessionProvider = sessionProvider;
    this.appSessionSupplierProvider = appSessionSupplierProvider;
  }

  @Override
  public MainStageNameHelper get() {
    return newInstance(brokerDetailsProvider.get(), sessionProvider.get(), appSessionSupplierProvider.get());
  }

  public static MainStageNameHelper_Factory create(
      Provider<BrokerDetails> brokerDetailsProvider, Provider<AppTwSession> sessionProvider,
      Provider<Supplier<AppSession>> appSessionSupplierProvider) {
    return new MainStageNameHelper_Factory(brokerDetailsProvider, sessionProvider, appSessionSupplierProvider);
  }

  /**
   * Builds the helper directly from already resolved values, without any provider.
   */
  public static MainStageNameHelper newInstance(BrokerDetails brokerDetails, AppTwSession session,
      Supplier<AppSession> appSessionSupplier) {
    return new MainStageNameHelper(brokerDetails, session, appSessionSupplier);
  }
}
