/*
 * Dagger factory for BracketOrderHyperlink, matching BracketOrderButton_Factory: get resolves a
 * wrapper Factory on each call and builds a new hyperlink around it.
 */
package com.cylania.desktop.trade.control;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BracketOrderHyperlink_Factory implements Factory<BracketOrderHyperlink> {
  private final Provider<BracketOrderButtonWrapper.Factory> factoryProvider;

  public BracketOrderHyperlink_Factory(Provider<BracketOrderButtonWrapper.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public BracketOrderHyperlink get() {
    return newInstance(factoryProvider.get());
  }

  public static BracketOrderHyperlink_Factory create(
      Provider<BracketOrderButtonWrapper.Factory> factoryProvider) {
    return new BracketOrderHyperlink_Factory(factoryProvider);
  }

  /**
   * The argument is cast from Object, so a value of the wrong type throws ClassCastException.
   */
  public static BracketOrderHyperlink newInstance(Object FACTORY) {
    return new BracketOrderHyperlink((BracketOrderButtonWrapper.Factory) FACTORY);
  }
}
