/*
 * Dagger factory held in a single enum constant. Each get() builds a new
 * DailyLowHighRangeCalculator, and create() always returns INSTANCE.
 */
package com.cylania.trade.service;

import dagger.internal.Factory;

public enum DailyLowHighRangeCalculator_Factory
  implements Factory<DailyLowHighRangeCalculator> {
  INSTANCE;

  @Override
  public DailyLowHighRangeCalculator get() {
    return new DailyLowHighRangeCalculator();
  }

  public static Factory<DailyLowHighRangeCalculator> create() {
    return INSTANCE;
  }
}
