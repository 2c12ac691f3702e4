/*
 * Builds AnalysisControlDatePicker instances for Dagger's generated graph. create wraps two
 * providers in a factory, and get pulls a CurveAnalysisState from its provider and hands it to
 * newInstance along with the HighlightDateCell provider itself. The cell provider is passed on
 * unresolved, so the picker decides when and how often cells are obtained.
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
public final class AnalysisControlDatePicker_Factory implements Factory<AnalysisControlDatePicker> {
  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<AnalysisControlDatePicker.HighlightDateCell> highlightDateCellProvider;

  public AnalysisControlDatePicker_Factory(Provider<CurveAnalysisState> analysisStateProvider,
      Provider<AnalysisControlDatePicker.HighlightDateCell> highlightDateCellProvider) {
    this.analysisStateProvider = analysisStateProvider;
    this.highlightDateCellProvider = highlightDateCellProvider;
  }

  @Override
  public AnalysisControlDatePicker get() {
    // The state is resolved here, once per call, while the cell provider is forwarded as is, and
    // each call yields a new picker.
    return newInstance(analysisStateProvider.get(), highlightDateCellProvider);
  }

  public static AnalysisControlDatePicker_Factory create(
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<AnalysisControlDatePicker.HighlightDateCell> highlightDateCellProvider) {
    return new AnalysisControlDatePicker_Factory(analysisStateProvider, highlightDateCellProvider);
  }

  // This static entry point constructs the picker directly from supplied values and needs no
  // factory instance.
  public static AnalysisControlDatePicker newInstance(CurveAnalysisState analysisState,
      Provider<AnalysisControlDatePicker.HighlightDateCell> highlightDateCellProvider) {
    return new AnalysisControlDatePicker(analysisState, highlightDateCellProvider);
  }
}
