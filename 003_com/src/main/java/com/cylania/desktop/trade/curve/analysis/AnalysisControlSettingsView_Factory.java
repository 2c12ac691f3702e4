package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that resolves both dependencies eagerly on each get().
 */
public final class AnalysisControlSettingsView_Factory implements Factory<AnalysisControlSettingsView> {
  private final Provider<CurveController> curveControllerProvider;

  private final Provider<AnalysisManager> analysisManagerProvider;

  public AnalysisControlSettingsView_Factory(
      Provider<CurveController> curveControllerProvider,
      Provider<AnalysisManager> analysisManagerProvider) {
    this.curveControllerProvider = curveControllerProvider;
    this.analysisManagerProvider = analysisManagerProvider;
  }

  @Override
  public AnalysisControlSettingsView get() {
    // Each call makes a new view from whatever the providers return at that moment.
    return newInstance(curveControllerProvider.get(), analysisManagerProvider.get());
  }

  public static AnalysisControlSettingsView_Factory create(
      Provider<CurveController> curveControllerProvider,
      Provider<AnalysisManager> analysisManagerProvider) {
    return new AnalysisControlSettingsView_Factory(curveControllerProvider, analysisManagerProvider);
  }

  /**
   * Builds the view directly from already resolved dependencies.
   */
  public static AnalysisControlSettingsView newInstance(CurveController curveController, AnalysisManager analysisManager) {
    return new AnalysisControlSettingsView(curveController, analysisManager);
  }
}
