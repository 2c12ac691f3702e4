/*
 * Creates an AnalysisControlProfitLossLineToggle from a single CurveAnalysisState. get() takes
 * that state from a Provider, while newInstance accepts it directly.
 */
package com.cylania.desktop.trade.curve.analysis;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalysisControlProfitLossLineToggle_Factory implements Factory<AnalysisControlProfitLossLineToggle> {
  private final Provider<CurveAnalysisState> analysisStateProvider;

  public AnalysisControlProfitLossLineToggle_Factory(
      Provider<CurveAnalysisState> analysisStateProvider) {
    this.analysisStateProvider = analysisStateProvider;
  }

  @Override
  public AnalysisControlProfitLossLineToggle get() {
    // Every call asks the provider again and returns a new toggle. Two toggles share a
    // CurveAnalysisState only when the provider hands back the same object.
    return newInstance(analysisStateProvider.get());
  }

  public static AnalysisControlProfitLossLineToggle_Factory create(
      Provider<CurveAnalysisState> analysisStateProvider) {
    return new AnalysisControlProfitLossLineToggle_Factory(analysisStateProvider);
  }

  public static AnalysisControlProfitLossLineToggle newInstance(CurveAnalysisState analysisState) {
    return new AnalysisControlProfitLossLineToggle(analysisState);
  }
}
