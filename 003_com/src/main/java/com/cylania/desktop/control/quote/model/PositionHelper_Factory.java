/*
 * Dagger factory for PositionHelper. get() asks the provider for a PositionIndicatorsHelper on
 * each call and builds a new PositionHelper from it, while create and newInstance let callers make
 * the factory or the helper directly.
 */
package com.cylania.desktop.control.quote.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.position.PositionIndicatorsHelper;

public final class PositionHelper_Factory implements Factory<PositionHelper> {
  private final Provider<PositionIndicatorsHelper> indicatorsHelperProvider;

  public PositionHelper_Factory(Provider<PositionIndicatorsHelper> indicatorsHelperProvider) {
    this.indicatorsHelperProvider = indicatorsHelperProvider;
  }

  @Override
  public PositionHelper get() {
    return newInstance(indicatorsHelperProvider.get());
  }

  public static PositionHelper_Factory create(
      Provider<PositionIndicatorsHelper> indicatorsHelperProvider) {
    return new PositionHelper_Factory(indicatorsHelperProvider);
  }

  /**
   * Skips the provider and passes the given helper straight to the constructor.
   */
  public static PositionHelper newInstance(PositionIndicatorsHelper indicatorsHelper) {
    return new PositionHelper(indicatorsHelper);
  }
}
