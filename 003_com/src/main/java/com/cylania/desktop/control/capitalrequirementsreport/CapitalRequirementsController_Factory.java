package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.util.BackgroundExecutionService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;
import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.SpanScenariosManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CapitalRequirementsController_Factory implements Factory<CapitalRequirementsController> {
  private final Provider<BackgroundExecutionService> backgroundExecutionServiceProvider;

  private final Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider;

  private final Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider;

  private final Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider;

  private final Provider<SpanScenariosManager> spanScenariosManagerProvider;

  public CapitalRequirementsController_Factory(Provider<BackgroundExecutionService> backgroundExecutionServiceProvider, Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider, Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider, Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider, Provider<SpanScenariosManager> spanScenariosManagerProvider) {
    this.backgroundExecutionServiceProvider = backgroundExecutionServiceProvider;
    this.portfolioReportSharedStateProvider = portfolioReportSharedStateProvider;
    this.portfolioAnalysisManagerProvider = portfolioAnalysisManagerProvider;
    this.capitalRequirementsManagerProvider = capitalRequirementsManagerProvider;
    this.spanScenariosManagerProvider = spanScenariosManagerProvider;
  }

  @Override
  public CapitalRequirementsController get() {
    return newInstance(backgroundExecutionServiceProvider.get(), portfolioReportSharedStateProvider.get(), portfolioAnalysisManagerProvider.get(), capitalRequirementsManagerProvider.get(), spanScenariosManagerProvider.get());
  }

  public static CapitalRequirementsController_Factory create(Provider<BackgroundExecutionService> backgroundExecutionServiceProvider, Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider, Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider, Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider, Provider<SpanScenariosManager> spanScenariosManagerProvider) {
    return new CapitalRequirementsController_Factory(backgroundExecutionServiceProvider, portfolioReportSharedStateProvider, portfolioAnalysisManagerProvider, capitalRequirementsManagerProvider, spanScenariosManagerProvider);
  }

  public static CapitalRequirementsController newInstance(BackgroundExecutionService backgroundExecutionService, PortfolioReportSharedState portfolioReportSharedState, PortfolioAnalysisManager portfolioAnalysisManager, CapitalRequirementsManager capitalRequirementsManager, SpanScenariosManager spanScenariosManager) {
    return new CapitalRequirementsController(backgroundExecutionService, portfolioReportSharedState, portfolioAnalysisManager, capitalRequirementsManager, spanScenariosManager);
  }
}
