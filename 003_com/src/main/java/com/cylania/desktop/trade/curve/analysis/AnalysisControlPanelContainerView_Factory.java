/*
 * Dagger factory that builds AnalysisControlPanelContainerView. get() resolves the CurveController
 * right away but passes the entry-table-container and settings-view providers to the view
 * unresolved, so the view decides when and how often those two are created. create() wraps the
 * three providers in a factory, and newInstance() is the one place the constructor is called.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.trade.curve.CurveController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalysisControlPanelContainerView_Factory implements Factory<AnalysisControlPanelContainerView> {
  /**
   * Stored without being called, like the two providers below; nothing is resolved until get().
   */
  private final Provider<CurveController> curveControllerProvider;

  private final Provider<AnalysisControlEntryTableContainer> analysisControlEntryTableContainerProvider;

  private final Provider<AnalysisControlSettingsView> analysisControlSettingsViewProvider;

  public AnalysisControlPanelContainerView_Factory(
      Provider<CurveController> curveControllerProvider,
      Provider<AnalysisControlEntryTableContainer> analysisControlEntryTableContainerProvider,
      Provider<AnalysisControlSettingsView> analysisControlSettingsViewProvider) {
    this.curveControllerProvider = curveControllerProvider;
    this.analysisControlEntryTableContainerProvider = analysisControlEntryTableContainerProvider;
    this.analysisControlSettingsViewProvider = analysisControlSettingsViewProvider;
  }

  @Override
  public AnalysisControlPanelContainerView get() {
    // Only the controller is resolved here. Each get() builds a new view and asks
    // curveControllerProvider once, while the other two providers go to the view as they are.
    return newInstance(curveControllerProvider.get(), analysisControlEntryTableContainerProvider, analysisControlSettingsViewProvider);
  }

  public static AnalysisControlPanelContainerView_Factory create(
      Provider<CurveController> curveControllerProvider,
      Provider<AnalysisControlEntryTableContainer> analysisControlEntryTableContainerProvider,
      Provider<AnalysisControlSettingsView> analysisControlSettingsViewProvider) {
    return new AnalysisControlPanelContainerView_Factory(curveControllerProvider, analysisControlEntryTableContainerProvider, analysisControlSettingsViewProvider);
  }

  /**
   * Static entry that takes a controller already resolved, so a caller outside the factory can
   * build the view with the same deferred providers.
   */
  public static AnalysisControlPanelContainerView newInstance(CurveController curveController, 
      Provider<AnalysisControlEntryTableContainer> analysisControlEntryTableContainerProvider,
      Provider<AnalysisControlSettingsView> analysisControlSettingsViewProvider) {
    return new AnalysisControlPanelContainerView(curveController, analysisControlEntryTableContainerProvider, analysisControlSettingsViewProvider);
  }
}
