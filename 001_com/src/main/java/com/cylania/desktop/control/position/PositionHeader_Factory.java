/*
 * Keeps providers for the header's dependencies and builds one PositionHeader for each call to
 * get, taking the table view from the caller. The instance method resolves the providers, and the
 * static newInstance performs the construction.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportStage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.desktop.position.theo.TheoAccountProfitLossStage;
import tasty.ui.profitability.TheoAccountProfitLossManager;

public final class PositionHeader_Factory {
  private final Provider<PositionController> positionControllerProvider;

  private final Provider<PortfolioReportStage> portfolioReportStageProvider;

  private final Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider;

  /**
   * Stored as a plain Provider and wrapped in DoubleCheck.lazy on each get, so each header
   * receives its own Lazy, which caches the stage after its first use.
   */
  private final Provider<TheoAccountProfitLossStage> theoAccountProfitLossStageProvider;

  public PositionHeader_Factory(Provider<PositionController> positionControllerProvider,
      Provider<PortfolioReportStage> portfolioReportStageProvider,
      Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider,
      Provider<TheoAccountProfitLossStage> theoAccountProfitLossStageProvider) {
    this.positionControllerProvider = positionControllerProvider;
    this.portfolioReportStageProvider = portfolioReportStageProvider;
    this.theoAccountProfitLossManagerProvider = theoAccountProfitLossManagerProvider;
    this.theoAccountProfitLossStageProvider = theoAccountProfitLossStageProvider;
  }

  /**
   * The controller and the P/L manager are resolved immediately. The report-stage provider is
   * passed unresolved, so that stage is built only when the header asks for it.
   */
  public PositionHeader get(PositionTableView positionTableView) {
    return newInstance(positionControllerProvider.get(), portfolioReportStageProvider, theoAccountProfitLossManagerProvider.get(), DoubleCheck.lazy(theoAccountProfitLossStageProvider), positionTableView);
  }

  public static PositionHeader_Factory create(
      Provider<PositionController> positionControllerProvider,
      Provider<PortfolioReportStage> portfolioReportStageProvider,
      Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider,
      Provider<TheoAccountProfitLossStage> theoAccountProfitLossStageProvider) {
    return new PositionHeader_Factory(positionControllerProvider, portfolioReportStageProvider, theoAccountProfitLossManagerProvider, theoAccountProfitLossStageProvider);
  }

  /**
   * Forwards its arguments, in order, to the PositionHeader constructor.
   */
  public static PositionHeader newInstance(PositionController positionController,
      Provider<PortfolioReportStage> portfolioReportStageProvider,
      TheoAccountProfitLossManager theoAccountProfitLossManager,
      Lazy<TheoAccountProfitLossStage> theoAccountProfitLossStageProvider,
      PositionTableView positionTableView) {
    return new PositionHeader(positionController, portfolioReportStageProvider, theoAccountProfitLossManager, theoAccountProfitLossStageProvider, positionTableView);
  }
}
