/*
 * Supplies AnalysisSecurityPillView objects to Dagger through its Factory interface. create() or
 * the constructor keeps providers for the curve analysis manager and the analysis state. Each
 * get() asks both providers for a value and passes the values to the static newInstance, which
 * builds the view.
 */
package com.cylania.desktop.trade.curve.analysis;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalysisSecurityPillView_Factory implements Factory<AnalysisSecurityPillView> {
  private final Provider<CurveAnalysisManager> analysisManagerProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  public AnalysisSecurityPillView_Factory(Provider<CurveAnalysisManager> analysisManagerProvider,
      Provider<CurveAnalysisState> analysisStateProvider) {
    this.analysisManagerProvider = analysisManagerProvider;
    this.analysisStateProvider = analysisStateProvider;
  }

  @Override
  public AnalysisSecurityPillView get() {
    // Every call builds a new view, and the manager is fetched before the state. Whether separate
    // views share one manager or state depends on what the providers return.
    return newInstance(analysisManagerProvider.get(), analysisStateProvider.get());
  }

  public static AnalysisSecurityPillView_Factory create(
      Provider<CurveAnalysisManager> analysisManagerProvider,
      Provider<CurveAnalysisState> analysisStateProvider) {
    return new AnalysisSecurityPillView_Factory(analysisManagerProvider, analysisStateProvider);
  }

  /**
   * Lets code that already holds both objects build a view directly without providers.
   */
  public static AnalysisSecurityPillView newInstance(CurveAnalysisManager analysisManager,
      CurveAnalysisState analysisState) {
    return new AnalysisSecurityPillView(analysisManager, analysisState);
  }
}
