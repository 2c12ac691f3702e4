/*
 * Builds DistributionCurve instances for the assisted factory by combining a container from the
 * caller with a canvas helper and an analysis state drawn from injected providers.
 */
package com.cylania.desktop.trade.curve.shape;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

import javafx.scene.layout.Region;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.CurveDistributionCanvasHelper;

public final class DistributionCurve_Factory {
  private final Provider<CurveDistributionCanvasHelper> curveDistributionCanvasHelperProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  public DistributionCurve_Factory(
      Provider<CurveDistributionCanvasHelper> curveDistributionCanvasHelperProvider,
      Provider<CurveAnalysisState> analysisStateProvider) {
    this.curveDistributionCanvasHelperProvider = curveDistributionCanvasHelperProvider;
    this.analysisStateProvider = analysisStateProvider;
  }

  /**
   * Asks both providers for a value on every call, so whether curves share a helper depends on how
   * those providers are bound.
   */
  public DistributionCurve get(Region containerView) {
    return newInstance(containerView, curveDistributionCanvasHelperProvider.get(), analysisStateProvider.get());
  }

  public static DistributionCurve_Factory create(
      Provider<CurveDistributionCanvasHelper> curveDistributionCanvasHelperProvider,
      Provider<CurveAnalysisState> analysisStateProvider) {
    return new DistributionCurve_Factory(curveDistributionCanvasHelperProvider, analysisStateProvider);
  }

  /**
   * Calls the constructor directly with explicit arguments and does not use the providers.
   */
  public static DistributionCurve newInstance(Region containerView,
      CurveDistributionCanvasHelper curveDistributionCanvasHelper, CurveAnalysisState analysisState) {
    return new DistributionCurve(containerView, curveDistributionCanvasHelper, analysisState);
  }
}
