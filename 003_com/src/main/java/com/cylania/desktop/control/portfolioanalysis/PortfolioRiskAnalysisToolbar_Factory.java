package com.cylania.desktop.control.portfolioanalysis;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PortfolioRiskAnalysisToolbar_Factory implements Factory<PortfolioRiskAnalysisToolbar> {
  private final Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PortfolioRiskAnalysisBetaWeightSymbolField> betaWeightSymbolFieldProvider;

  public PortfolioRiskAnalysisToolbar_Factory(Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<PortfolioRiskAnalysisBetaWeightSymbolField> betaWeightSymbolFieldProvider) {
    this.portfolioAnalysisManagerProvider = portfolioAnalysisManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.betaWeightSymbolFieldProvider = betaWeightSymbolFieldProvider;
  }

  @Override
  public PortfolioRiskAnalysisToolbar get() {
    return newInstance(portfolioAnalysisManagerProvider.get(), analyticsManagerProvider.get(), betaWeightSymbolFieldProvider.get());
  }

  public static PortfolioRiskAnalysisToolbar_Factory create(Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<PortfolioRiskAnalysisBetaWeightSymbolField> betaWeightSymbolFieldProvider) {
    return new PortfolioRiskAnalysisToolbar_Factory(portfolioAnalysisManagerProvider, analyticsManagerProvider, betaWeightSymbolFieldProvider);
  }

  public static PortfolioRiskAnalysisToolbar newInstance(PortfolioAnalysisManager portfolioAnalysisManager, AnalyticsManager analyticsManager, PortfolioRiskAnalysisBetaWeightSymbolField betaWeightSymbolField) {
    return new PortfolioRiskAnalysisToolbar(portfolioAnalysisManager, analyticsManager, betaWeightSymbolField);
  }
}
