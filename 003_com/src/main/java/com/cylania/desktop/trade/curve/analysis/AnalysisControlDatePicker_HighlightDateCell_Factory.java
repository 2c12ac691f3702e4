/*
 * Supplies the HighlightDateCell objects whose provider AnalysisControlDatePicker_Factory forwards
 * to the picker. get resolves a CurveAnalysisSecurityEntriesState from the stored provider and
 * passes it to newInstance, which calls the nested class constructor.
 */
package com.cylania.desktop.trade.curve.analysis;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalysisControlDatePicker_HighlightDateCell_Factory implements Factory<AnalysisControlDatePicker.HighlightDateCell> {
  private final Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider;

  public AnalysisControlDatePicker_HighlightDateCell_Factory(
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider) {
    this.entriesStateProvider = entriesStateProvider;
  }

  @Override
  public AnalysisControlDatePicker.HighlightDateCell get() {
    // A fresh cell is built on every call, and the entries state is resolved again each time, so
    // whether cells share one state depends on how that provider is bound.
    return newInstance(entriesStateProvider.get());
  }

  public static AnalysisControlDatePicker_HighlightDateCell_Factory create(
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider) {
    return new AnalysisControlDatePicker_HighlightDateCell_Factory(entriesStateProvider);
  }

  public static AnalysisControlDatePicker.HighlightDateCell newInstance(CurveAnalysisSecurityEntriesState entriesState) {
    return new AnalysisControlDatePicker.HighlightDateCell(entriesState);
  }
}
