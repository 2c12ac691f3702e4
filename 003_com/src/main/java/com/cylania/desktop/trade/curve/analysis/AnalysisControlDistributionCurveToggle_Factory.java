/*
 * Creates AnalysisControlDistributionCurveToggle instances from one CurveAnalysisState dependency:
 * create stores the provider, get resolves it, and newInstance passes the state to the toggle's
 * constructor.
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
public final class AnalysisControlDistributionCurveToggle_Factory implements Factory<AnalysisControlDistributionCurveToggle> {
  private final Provider<CurveAnalysisState> analysisStateProvider;

  public AnalysisControlDistributionCurveToggle_Factory(
      Provider<CurveAnalysisState> analysisStateProvider) {
    this.analysisStateProvider = analysisStateProvider;
  }

  @Override
  public AnalysisControlDistributionCurveToggle get() {
    // The provider is consulted on each call, so every get returns a new toggle built from
    // whatever state the provider hands back at that moment.
    return newInstance(analysisStateProvider.get());
  }

  public static AnalysisControlDistributionCurveToggle_Factory create(
      Provider<CurveAnalysisState> analysisStateProvider) {
    return new AnalysisControlDistributionCurveToggle_Factory(analysisStateProvider);
  }

  // This constructs the toggle without a provider, for callers that already hold the state.
  public static AnalysisControlDistributionCurveToggle newInstance(
      CurveAnalysisState analysisState) {
    return new AnalysisControlDistributionCurveToggle(analysisState);
  }
}
