/*
 * Supplies AnalysisControlImplVolMutator instances from three Providers: the security entries
 * state, the curve analysis state and the curve analysis manager. The results go to the mutator's
 * constructor. create wraps the providers once and get() resolves all three again on every call.
 * newInstance takes ready objects for callers that already hold them.
 */
package com.cylania.desktop.trade.curve.analysis;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState;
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
public final class AnalysisControlImplVolMutator_Factory implements Factory<AnalysisControlImplVolMutator> {
  private final Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<CurveAnalysisManager> managerProvider;

  public AnalysisControlImplVolMutator_Factory(
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisManager> managerProvider) {
    this.entriesStateProvider = entriesStateProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public AnalysisControlImplVolMutator get() {
    // A fresh mutator is built on each call, with its arguments resolved in the order entries
    // state, analysis state, manager. Mutators share state only when the providers return the same
    // objects.
    return newInstance(entriesStateProvider.get(), analysisStateProvider.get(), managerProvider.get());
  }

  public static AnalysisControlImplVolMutator_Factory create(
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisManager> managerProvider) {
    return new AnalysisControlImplVolMutator_Factory(entriesStateProvider, analysisStateProvider, managerProvider);
  }

  public static AnalysisControlImplVolMutator newInstance(
      CurveAnalysisSecurityEntriesState entriesState, CurveAnalysisState analysisState,
      CurveAnalysisManager manager) {
    // No arguments are checked here; nulls pass through to the mutator's constructor.
    return new AnalysisControlImplVolMutator(entriesState, analysisState, manager);
  }
}
