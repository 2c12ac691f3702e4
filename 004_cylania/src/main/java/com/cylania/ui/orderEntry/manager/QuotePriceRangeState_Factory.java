/*
 * Builds QuotePriceRangeState for dependency injection, holding one Provider per constructor
 * argument and resolving each only when get runs. create is a static shortcut to the constructor
 * with the same four providers.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;
import com.cylania.trade.service.DailyLowHighRangeCalculator;
import com.cylania.trade.service.ExpectedMoveRangeCalculator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotePriceRangeState_Factory implements Factory<QuotePriceRangeState> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<DailyLowHighRangeCalculator> dailyLowHighRangeCalculatorProvider;

  private final Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  public QuotePriceRangeState_Factory(
      Provider<AppSession> appSessionProvider,
      Provider<DailyLowHighRangeCalculator> dailyLowHighRangeCalculatorProvider,
      Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider goes
    // unnoticed until get calls it.
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert dailyLowHighRangeCalculatorProvider != null;
    this.dailyLowHighRangeCalculatorProvider = dailyLowHighRangeCalculatorProvider;
    assert expectedMoveRangeCalculatorProvider != null;
    this.expectedMoveRangeCalculatorProvider = expectedMoveRangeCalculatorProvider;
    assert optionChainStateProvider != null;
    this.optionChainStateProvider = optionChainStateProvider;
  }

  @Override
  public QuotePriceRangeState get() {
    // Each call asks every provider anew and builds a new instance; this factory keeps no instance
    // of its own.
    return new QuotePriceRangeState(
        appSessionProvider.get(),
        dailyLowHighRangeCalculatorProvider.get(),
        expectedMoveRangeCalculatorProvider.get(),
        optionChainStateProvider.get());
  }

  public static Factory<QuotePriceRangeState> create(
      Provider<AppSession> appSessionProvider,
      Provider<DailyLowHighRangeCalculator> dailyLowHighRangeCalculatorProvider,
      Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    return new QuotePriceRangeState_Factory(
        appSessionProvider,
        dailyLowHighRangeCalculatorProvider,
        expectedMoveRangeCalculatorProvider,
        optionChainStateProvider);
  }
}
