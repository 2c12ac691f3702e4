/*
 * Builds a PositionHeader from seven injected dependency providers plus a PositionTableView that
 * the caller passes in at creation time. The constructor and create only store the providers, so
 * nothing is resolved until get runs. Each get resolves five providers right away. It passes the
 * report stage provider through unresolved and wraps the profit/loss stage provider in a Lazy.
 * newInstance is the only place the PositionHeader constructor is called, and both get and the
 * Impl factory route through it.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportStage;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.net.AppTwSession;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.position.theo.TheoAccountProfitLossStage;
import tasty.ui.profitability.TheoAccountProfitLossManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PositionHeader_Factory {
  private final Provider<PositionController> positionControllerProvider;

  private final Provider<PortfolioReportStage> portfolioReportStageProvider;

  private final Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider;

  private final Provider<TheoAccountProfitLossStage> theoAccountProfitLossStageProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The wildcard accepts a provider of any AppTwSession subtype; get still hands PositionHeader a
   * plain AppTwSession.
   */
  private final Provider<? extends AppTwSession> twSessionProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public PositionHeader_Factory(
      Provider<PositionController> positionControllerProvider,
      Provider<PortfolioReportStage> portfolioReportStageProvider,
      Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider,
      Provider<TheoAccountProfitLossStage> theoAccountProfitLossStageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<? extends AppTwSession> twSessionProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.positionControllerProvider = positionControllerProvider;
    this.portfolioReportStageProvider = portfolioReportStageProvider;
    this.theoAccountProfitLossManagerProvider = theoAccountProfitLossManagerProvider;
    this.theoAccountProfitLossStageProvider = theoAccountProfitLossStageProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.twSessionProvider = twSessionProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  /**
   * Every call re-queries the providers, so whether two headers share a controller, session or
   * manager depends on how those providers are scoped. DoubleCheck.lazy memoizes the first get, so
   * each header builds its profit/loss stage at most once, and only if it asks for it. Callers
   * must supply positionTableView, since no provider exists for it.
   */
  public PositionHeader get(PositionTableView positionTableView) {
    return newInstance(positionControllerProvider.get(), portfolioReportStageProvider, theoAccountProfitLossManagerProvider.get(), DoubleCheck.lazy(theoAccountProfitLossStageProvider), positionTableView, analyticsManagerProvider.get(), twSessionProvider.get(), platformConfigurationManagerProvider.get());
  }

  /**
   * Static entry point for building this factory from the provider set; the argument order mirrors
   * the constructor exactly.
   */
  public static PositionHeader_Factory create(
      Provider<PositionController> positionControllerProvider,
      Provider<PortfolioReportStage> portfolioReportStageProvider,
      Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider,
      Provider<TheoAccountProfitLossStage> theoAccountProfitLossStageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<? extends AppTwSession> twSessionProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new PositionHeader_Factory(positionControllerProvider, portfolioReportStageProvider, theoAccountProfitLossManagerProvider, theoAccountProfitLossStageProvider, analyticsManagerProvider, twSessionProvider, platformConfigurationManagerProvider);
  }

  /**
   * Argument order must match the PositionHeader constructor, with positionTableView fifth,
   * between the lazy stage and the analytics manager. Swapping two same-typed slots here would
   * compile but miswire the header.
   */
  public static PositionHeader newInstance(PositionController positionController,
      Provider<PortfolioReportStage> portfolioReportStageProvider,
      TheoAccountProfitLossManager theoAccountProfitLossManager,
      Lazy<TheoAccountProfitLossStage> theoAccountProfitLossStageProvider,
      PositionTableView positionTableView, AnalyticsManager analyticsManager, AppTwSession twSession,
      PlatformConfigurationManager platformConfigurationManager) {
    return new PositionHeader(positionController, portfolioReportStageProvider, theoAccountProfitLossManager, theoAccountProfitLossStageProvider, positionTableView, analyticsManager, twSession, platformConfigurationManager);
  }
}
