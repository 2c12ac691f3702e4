/*
 * Supplies PortfolioRiskAnalysisToolbar instances to a Dagger dependency graph. The factory holds
 * one provider for each constructor dependency. get() asks each provider for a value in
 * constructor order, which is the analysis manager, then the analytics manager, then the beta
 * symbol field, and passes them to newInstance. newInstance calls the toolbar's @Inject
 * constructor directly. create wraps three providers in a new factory, and code that already holds
 * the three objects can call newInstance itself.
 */
package com.cylania.desktop.control.portfolioanalysis;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;

public final class PortfolioRiskAnalysisToolbar_Factory
    implements Factory<PortfolioRiskAnalysisToolbar> {
  private final Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PortfolioRiskAnalysisBetaWeightSymbolField> betaWeightSymbolFieldProvider;

  public PortfolioRiskAnalysisToolbar_Factory(
      Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PortfolioRiskAnalysisBetaWeightSymbolField> betaWeightSymbolFieldProvider) {
    this.portfolioAnalysisManagerProvider = portfolioAnalysisManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.betaWeightSymbolFieldProvider = betaWeightSymbolFieldProvider;
  }

  @Override
  public PortfolioRiskAnalysisToolbar get() {
    // Every call asks all three providers again and builds a new toolbar; nothing is cached in
    // this factory.
    return newInstance(portfolioAnalysisManagerProvider.get(), analyticsManagerProvider.get(), betaWeightSymbolFieldProvider.get());
  }

  public static PortfolioRiskAnalysisToolbar_Factory create(
      Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PortfolioRiskAnalysisBetaWeightSymbolField> betaWeightSymbolFieldProvider) {
    return new PortfolioRiskAnalysisToolbar_Factory(portfolioAnalysisManagerProvider, analyticsManagerProvider, betaWeightSymbolFieldProvider);
  }

  public static PortfolioRiskAnalysisToolbar newInstance(
      PortfolioAnalysisManager portfolioAnalysisManager, AnalyticsManager analyticsManager,
      PortfolioRiskAnalysisBetaWeightSymbolField betaWeightSymbolField) {
    // The arguments go straight to the constructor in the same order, so this method and the
    // constructor must keep the same parameter list.
    return new PortfolioRiskAnalysisToolbar(portfolioAnalysisManager, analyticsManager, betaWeightSymbolField);
  }
}
