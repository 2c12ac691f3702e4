/*
 * Builds an AnalysisControlGraphicSettingsView by taking one object from each of six Providers and
 * passing them, in a fixed order, to the view's constructor. The providers are set once, through
 * the constructor or the static create method. get() asks every provider again on each call.
 * Whether the view shares its toggles, state or manager with other objects therefore depends on
 * what those providers return. newInstance skips the providers and takes ready objects from
 * callers that already hold them.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalysisControlGraphicSettingsView_Factory implements Factory<AnalysisControlGraphicSettingsView> {
  // All six provider fields are final and set only in the constructor, so get() reads them but
  // never swaps them.
  private final Provider<AnalysisControlProfitLossLineToggle> lineToggleProvider;

  private final Provider<AnalysisControlDistributionCurveToggle> distributionCurveToggleProvider;

  private final Provider<AnalysisControlProfitLossZoneToggle> profitLossZoneToggleProvider;

  private final Provider<AnalysisControlScaleYMutator> scaleYMutatorProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<CurveAnalysisManager> managerProvider;

  public AnalysisControlGraphicSettingsView_Factory(
      Provider<AnalysisControlProfitLossLineToggle> lineToggleProvider,
      Provider<AnalysisControlDistributionCurveToggle> distributionCurveToggleProvider,
      Provider<AnalysisControlProfitLossZoneToggle> profitLossZoneToggleProvider,
      Provider<AnalysisControlScaleYMutator> scaleYMutatorProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisManager> managerProvider) {
    this.lineToggleProvider = lineToggleProvider;
    this.distributionCurveToggleProvider = distributionCurveToggleProvider;
    this.profitLossZoneToggleProvider = profitLossZoneToggleProvider;
    this.scaleYMutatorProvider = scaleYMutatorProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public AnalysisControlGraphicSettingsView get() {
    // The providers are asked left to right: the three toggles and the Y-scale mutator first, then
    // the analysis state and manager. If any provider throws, the call ends before a view is
    // constructed.
    return newInstance(lineToggleProvider.get(), distributionCurveToggleProvider.get(), profitLossZoneToggleProvider.get(), scaleYMutatorProvider.get(), analysisStateProvider.get(), managerProvider.get());
  }

  public static AnalysisControlGraphicSettingsView_Factory create(
      Provider<AnalysisControlProfitLossLineToggle> lineToggleProvider,
      Provider<AnalysisControlDistributionCurveToggle> distributionCurveToggleProvider,
      Provider<AnalysisControlProfitLossZoneToggle> profitLossZoneToggleProvider,
      Provider<AnalysisControlScaleYMutator> scaleYMutatorProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisManager> managerProvider) {
    return new AnalysisControlGraphicSettingsView_Factory(lineToggleProvider, distributionCurveToggleProvider, profitLossZoneToggleProvider, scaleYMutatorProvider, analysisStateProvider, managerProvider);
  }

  public static AnalysisControlGraphicSettingsView newInstance(
      AnalysisControlProfitLossLineToggle lineToggle,
      AnalysisControlDistributionCurveToggle distributionCurveToggle,
      AnalysisControlProfitLossZoneToggle profitLossZoneToggle,
      AnalysisControlScaleYMutator scaleYMutator, CurveAnalysisState analysisState,
      CurveAnalysisManager manager) {
    // Arguments go straight through with no null checks, so a null here reaches the view's
    // constructor unchanged.
    return new AnalysisControlGraphicSettingsView(lineToggle, distributionCurveToggle, profitLossZoneToggle, scaleYMutator, analysisState, manager);
  }
}
