package com.cylania.desktop.control.portfolioanalysis;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;

/**
 * Builds a PortfolioRiskAnalysisToolbar from a provided PortfolioAnalysisManager.
 */
public final class PortfolioRiskAnalysisToolbar_Factory
    implements Factory<PortfolioRiskAnalysisToolbar> {
  private final Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider;

  public PortfolioRiskAnalysisToolbar_Factory(
      Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider) {
    this.portfolioAnalysisManagerProvider = portfolioAnalysisManagerProvider;
  }

  @Override
  public PortfolioRiskAnalysisToolbar get() {
    // The provider is asked on every call, so each get returns a new toolbar with its own controls
    // and listeners.
    return newInstance(portfolioAnalysisManagerProvider.get());
  }

  public static PortfolioRiskAnalysisToolbar_Factory create(
      Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider) {
    return new PortfolioRiskAnalysisToolbar_Factory(portfolioAnalysisManagerProvider);
  }

  /**
   * Static entry point that lets callers construct the toolbar directly without holding a factory.
   */
  public static PortfolioRiskAnalysisToolbar newInstance(
      PortfolioAnalysisManager portfolioAnalysisManager) {
    return new PortfolioRiskAnalysisToolbar(portfolioAnalysisManager);
  }
}
