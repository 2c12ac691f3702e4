/*
 * Provides the detection service to Dagger as a single enum instance whose get builds a new
 * StrategyPlayDetectionService on every call.
 */
package com.cylania.strategy.service.detection;

import dagger.internal.Factory;

public enum StrategyPlayDetectionService_Factory implements Factory<StrategyPlayDetectionService> {
  INSTANCE;

  @Override
  public StrategyPlayDetectionService get() {
    return new StrategyPlayDetectionService();
  }

  public static Factory<StrategyPlayDetectionService> create() {
    return INSTANCE;
  }
}
