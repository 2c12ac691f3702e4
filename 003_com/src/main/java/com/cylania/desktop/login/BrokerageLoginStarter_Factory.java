/*
 * A Dagger factory that builds a BrokerageLoginStarter. It passes the container-view provider
 * itself rather than one view, so the starter can make a new view on every start.
 */
package com.cylania.desktop.login;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrokerageLoginStarter_Factory implements Factory<BrokerageLoginStarter> {
  private final Provider<BrokerageLoginContainerView> brokerageLoginContainerViewProvider;

  public BrokerageLoginStarter_Factory(
      Provider<BrokerageLoginContainerView> brokerageLoginContainerViewProvider) {
    this.brokerageLoginContainerViewProvider = brokerageLoginContainerViewProvider;
  }

  @Override
  public BrokerageLoginStarter get() {
    // Each get builds a new starter; nothing is cached here.
    return newInstance(brokerageLoginContainerViewProvider);
  }

  public static BrokerageLoginStarter_Factory create(
      Provider<BrokerageLoginContainerView> brokerageLoginContainerViewProvider) {
    return new BrokerageLoginStarter_Factory(brokerageLoginContainerViewProvider);
  }

  public static BrokerageLoginStarter newInstance(
      Provider<BrokerageLoginContainerView> brokerageLoginContainerViewProvider) {
    return new BrokerageLoginStarter(brokerageLoginContainerViewProvider);
  }
}
