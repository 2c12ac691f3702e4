/*
 * Supplies InTheMoneyText objects to Dagger's dependency graph. Each get() call reads the analysis
 * state and market tracker from the two stored providers and hands them to newInstance, which
 * builds a new InTheMoneyText; create wraps the providers, while newInstance builds an instance
 * directly from dependencies already in hand.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.ui.orderEntry.MarketChangedTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InTheMoneyText_Factory implements Factory<InTheMoneyText> {
  /**
   * Read only when get() runs, so each built object receives whatever instance the provider yields
   * at that moment.
   */
  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  public InTheMoneyText_Factory(Provider<CurveAnalysisState> analysisStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider) {
    this.analysisStateProvider = analysisStateProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
  }

  @Override
  public InTheMoneyText get() {
    // Every call constructs a new InTheMoneyText, with the analysis state as the first argument.
    return newInstance(analysisStateProvider.get(), marketChangedTrackerProvider.get());
  }

  public static InTheMoneyText_Factory create(
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider) {
    return new InTheMoneyText_Factory(analysisStateProvider, marketChangedTrackerProvider);
  }

  public static InTheMoneyText newInstance(CurveAnalysisState analysisState,
      MarketChangedTracker marketChangedTracker) {
    return new InTheMoneyText(analysisState, marketChangedTracker);
  }
}
