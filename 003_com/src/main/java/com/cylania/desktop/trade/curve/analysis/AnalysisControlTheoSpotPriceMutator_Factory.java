/*
 * Supplies AnalysisControlTheoSpotPriceMutator objects to Dagger through its Factory interface,
 * built from four dependencies: the curve analysis manager, state, statistics and the order-entry
 * loading state. create() or the constructor only stores the four providers. Each get() then asks
 * every provider for a value and hands the values to the static newInstance, which calls the
 * mutator's constructor directly.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisStatistics;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalysisControlTheoSpotPriceMutator_Factory implements Factory<AnalysisControlTheoSpotPriceMutator> {
  private final Provider<CurveAnalysisManager> analysisManagerProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<CurveAnalysisStatistics> analysisStatisticsProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  /**
   * Only stores the providers and resolves nothing yet, so a dependency that is not ready yet
   * causes no failure until get() is called.
   */
  public AnalysisControlTheoSpotPriceMutator_Factory(
      Provider<CurveAnalysisManager> analysisManagerProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisStatistics> analysisStatisticsProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider) {
    this.analysisManagerProvider = analysisManagerProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.analysisStatisticsProvider = analysisStatisticsProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
  }

  @Override
  public AnalysisControlTheoSpotPriceMutator get() {
    // The providers are queried in a fixed order on each call: manager, state, statistics, loading
    // state. If a provider fails, the providers after it are not asked and no mutator is built.
    return newInstance(analysisManagerProvider.get(), analysisStateProvider.get(), analysisStatisticsProvider.get(), orderEntryLoadingStateProvider.get());
  }

  public static AnalysisControlTheoSpotPriceMutator_Factory create(
      Provider<CurveAnalysisManager> analysisManagerProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisStatistics> analysisStatisticsProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider) {
    return new AnalysisControlTheoSpotPriceMutator_Factory(analysisManagerProvider, analysisStateProvider, analysisStatisticsProvider, orderEntryLoadingStateProvider);
  }

  /**
   * Passes the arguments to the constructor by position, so this parameter order must keep
   * matching the constructor's. Callers that already hold the four objects can use it to build a
   * mutator without providers.
   */
  public static AnalysisControlTheoSpotPriceMutator newInstance(CurveAnalysisManager analysisManager,
      CurveAnalysisState analysisState, CurveAnalysisStatistics analysisStatistics,
      OrderEntryLoadingState orderEntryLoadingState) {
    return new AnalysisControlTheoSpotPriceMutator(analysisManager, analysisState, analysisStatistics, orderEntryLoadingState);
  }
}
