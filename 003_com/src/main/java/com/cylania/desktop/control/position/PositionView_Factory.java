package com.cylania.desktop.control.position;

import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportStage;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PositionView_Factory implements Factory<PositionView> {
  private final Provider<PositionController> positionControllerProvider;

  private final Provider<PortfolioReportStage> portfolioReportStageProvider;

  private final Provider<PositionTableView> positionTableViewProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  public PositionView_Factory(Provider<PositionController> positionControllerProvider,
      Provider<PortfolioReportStage> portfolioReportStageProvider,
      Provider<PositionTableView> positionTableViewProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    this.positionControllerProvider = positionControllerProvider;
    this.portfolioReportStageProvider = portfolioReportStageProvider;
    this.positionTableViewProvider = positionTableViewProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  // Builds a new view on every call, and each view asks the table provider for its own table.
  @Override
  public PositionView get() {
    return newInstance(positionControllerProvider.get(), portfolioReportStageProvider, positionTableViewProvider, selectedSecurityManagerProvider.get());
  }

  // Static creation entry point. It only stores the providers, and nothing is resolved until get()
  // is called.
  public static PositionView_Factory create(
      javax.inject.Provider<PositionController> positionControllerProvider,
      javax.inject.Provider<PortfolioReportStage> portfolioReportStageProvider,
      javax.inject.Provider<PositionTableView> positionTableViewProvider,
      javax.inject.Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new PositionView_Factory(positionControllerProvider, portfolioReportStageProvider, positionTableViewProvider, selectedSecurityManagerProvider);
  }

  // Builds the view from the resolved controller and security manager, with the same argument
  // order as the constructor.
  public static PositionView newInstance(PositionController positionController,
      Provider<PortfolioReportStage> portfolioReportStageProvider,
      Provider<PositionTableView> positionTableViewProvider,
      SelectedSecurityManager selectedSecurityManager) {
    return new PositionView(positionController, portfolioReportStageProvider, positionTableViewProvider, selectedSecurityManager);
  }
}
