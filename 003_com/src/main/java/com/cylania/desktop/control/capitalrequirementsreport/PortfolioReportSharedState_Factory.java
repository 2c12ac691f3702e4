/*
 * Builds PortfolioReportSharedState instances for dependency injection from a provider of the
 * portfolio analysis manager. Each get call resolves the manager and constructs a new state
 * object; any reuse across injections comes from the component, not from this factory.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;

/**
 * Factory for creating instances of {@link PortfolioReportSharedState}.
 */
public final class PortfolioReportSharedState_Factory
    implements Factory<PortfolioReportSharedState> {
  /**
   * Resolved on each get call and passed to the state's constructor.
   */
  private final Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider;

  public PortfolioReportSharedState_Factory(
      Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider) {
    this.portfolioAnalysisManagerProvider = portfolioAnalysisManagerProvider;
  }

  @Override
  public PortfolioReportSharedState get() {
    return newInstance(portfolioAnalysisManagerProvider.get());
  }

  public static PortfolioReportSharedState_Factory create(
      Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider) {
    return new PortfolioReportSharedState_Factory(portfolioAnalysisManagerProvider);
  }

  /**
   * Builds a state directly from a resolved manager, bypassing the provider.
   */
  public static PortfolioReportSharedState newInstance(
      PortfolioAnalysisManager portfolioAnalysisManager) {
    return new PortfolioReportSharedState(portfolioAnalysisManager);
  }
}
