/*
 * Creates an AnalysisControlProfitLossZoneToggle around one CurveAnalysisState. The state comes
 * either from a Provider held by the factory or directly through newInstance.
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
public final class AnalysisControlProfitLossZoneToggle_Factory implements Factory<AnalysisControlProfitLossZoneToggle> {
  private final Provider<CurveAnalysisState> analysisStateProvider;

  public AnalysisControlProfitLossZoneToggle_Factory(
      Provider<CurveAnalysisState> analysisStateProvider) {
    this.analysisStateProvider = analysisStateProvider;
  }

  @Override
  public AnalysisControlProfitLossZoneToggle get() {
    // A new zone toggle is built on each call. It shares its state with the other toggles and
    // views only if the provider returns the same CurveAnalysisState each time.
    return newInstance(analysisStateProvider.get());
  }

  public static AnalysisControlProfitLossZoneToggle_Factory create(
      Provider<CurveAnalysisState> analysisStateProvider) {
    return new AnalysisControlProfitLossZoneToggle_Factory(analysisStateProvider);
  }

  public static AnalysisControlProfitLossZoneToggle newInstance(CurveAnalysisState analysisState) {
    return new AnalysisControlProfitLossZoneToggle(analysisState);
  }
}
