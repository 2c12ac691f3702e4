/*
 * Dagger factory for BracketOrderButton: get takes a wrapper Factory from its provider and passes
 * it to newInstance, which builds the button.
 */
package com.cylania.desktop.trade.control;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BracketOrderButton_Factory implements Factory<BracketOrderButton> {
  private final Provider<BracketOrderButtonWrapper.Factory> factoryProvider;

  public BracketOrderButton_Factory(Provider<BracketOrderButtonWrapper.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public BracketOrderButton get() {
    return newInstance(factoryProvider.get());
  }

  public static BracketOrderButton_Factory create(
      Provider<BracketOrderButtonWrapper.Factory> factoryProvider) {
    return new BracketOrderButton_Factory(factoryProvider);
  }

  /**
   * Takes Object and casts, so any argument other than a BracketOrderButtonWrapper.Factory throws
   * ClassCastException here, before the button is built.
   */
  public static BracketOrderButton newInstance(Object FACTORY) {
    return new BracketOrderButton((BracketOrderButtonWrapper.Factory) FACTORY);
  }
}
