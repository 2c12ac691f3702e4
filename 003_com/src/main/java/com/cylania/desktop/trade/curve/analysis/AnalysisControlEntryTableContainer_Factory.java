/*
 * Supplies AnalysisControlEntryTableContainer instances for Dagger. Each get() resolves a fresh
 * CurveController from its provider. The table provider is passed on unresolved, so the
 * container's constructor decides when to take the table from it. The static create builds the
 * factory, and newInstance builds a container directly from values that have already been
 * resolved.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.trade.curve.CurveController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalysisControlEntryTableContainer_Factory implements Factory<AnalysisControlEntryTableContainer> {
  private final Provider<CurveController> curveControllerProvider;

  private final Provider<AnalysisControlEntryTable> analysisControlEntryTableProvider;

  public AnalysisControlEntryTableContainer_Factory(
      Provider<CurveController> curveControllerProvider,
      Provider<AnalysisControlEntryTable> analysisControlEntryTableProvider) {
    this.curveControllerProvider = curveControllerProvider;
    this.analysisControlEntryTableProvider = analysisControlEntryTableProvider;
  }

  @Override
  public AnalysisControlEntryTableContainer get() {
    // The controller is resolved at every call, while the table provider is handed through as is.
    return newInstance(
        curveControllerProvider.get(), analysisControlEntryTableProvider);
  }

  public static AnalysisControlEntryTableContainer_Factory create(
      Provider<CurveController> curveControllerProvider,
      Provider<AnalysisControlEntryTable> analysisControlEntryTableProvider) {
    return new AnalysisControlEntryTableContainer_Factory(
        curveControllerProvider, analysisControlEntryTableProvider);
  }

  public static AnalysisControlEntryTableContainer newInstance(CurveController curveController,
      Provider<AnalysisControlEntryTable> analysisControlEntryTableProvider) {
    // This path skips the stored providers entirely, so callers must supply the controller and the
    // table provider themselves.
    return new AnalysisControlEntryTableContainer(curveController, analysisControlEntryTableProvider);
  }
}
