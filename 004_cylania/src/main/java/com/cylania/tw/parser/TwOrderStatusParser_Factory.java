/*
 * Dagger factory for TwOrderStatusParser. Each `get` call pulls a StrategyPlayDetectionService
 * from the provider and constructs a new parser with it.
 */
package com.cylania.tw.parser;

import com.cylania.strategy.service.detection.StrategyPlayDetectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwOrderStatusParser_Factory implements Factory<TwOrderStatusParser> {
  private final Provider<StrategyPlayDetectionService> strategyServiceProvider;

  public TwOrderStatusParser_Factory(Provider<StrategyPlayDetectionService> strategyServiceProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert strategyServiceProvider != null;
    this.strategyServiceProvider = strategyServiceProvider;
  }

  @Override
  public TwOrderStatusParser get() {
    return new TwOrderStatusParser(strategyServiceProvider.get());
  }

  public static Factory<TwOrderStatusParser> create(Provider<StrategyPlayDetectionService> strategyServiceProvider) {
    return new TwOrderStatusParser_Factory(strategyServiceProvider);
  }
}
