/*
 * Dagger factory for AnalysisControlSettingsView. get() resolves both the CurveController and the
 * CurveAnalysisManager providers and builds a new view, so each call yields a separate panel.
 * create() only stores the providers, and newInstance() is the plain constructor call that get()
 * uses.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.trade.curve.CurveController;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalysisControlSettingsView_Factory implements Factory<AnalysisControlSettingsView> {
  private final Provider<CurveController> curveControllerProvider;

  private final Provider<CurveAnalysisManager> analysisManagerProvider;

  public AnalysisControlSettingsView_Factory(
      Provider<CurveController> curveControllerProvider,
      Provider<CurveAnalysisManager> analysisManagerProvider) {
    this.curveControllerProvider = curveControllerProvider;
    this.analysisManagerProvider = analysisManagerProvider;
  }

  @Override
  public AnalysisControlSettingsView get() {
    // Both providers are asked on every call; whether they hand back shared instances is up to the
    // providers.
    return newInstance(curveControllerProvider.get(), analysisManagerProvider.get());
  }

  public static AnalysisControlSettingsView_Factory create(
      Provider<CurveController> curveControllerProvider,
      Provider<CurveAnalysisManager> analysisManagerProvider) {
    return new AnalysisControlSettingsView_Factory(curveControllerProvider, analysisManagerProvider);
  }

  /**
   * Static entry for callers that already hold the controller and manager, bypassing the
   * providers.
   */
  public static AnalysisControlSettingsView newInstance(CurveController curveController, CurveAnalysisManager analysisManager) {
    return new AnalysisControlSettingsView(curveController, analysisManager);
  }
}
