/*
 * Creates PortfolioRiskAnalysisView instances for dependency injection from a table view provider.
 * Each of get(), create and newInstance just calls a constructor with that provider.
 */
package com.cylania.desktop.control.portfolioanalysis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioRiskAnalysisView_Factory implements Factory<PortfolioRiskAnalysisView> {
  private final Provider<PortfolioRiskAnalysisTableView> portfolioRiskAnalysisTableViewProvider;

  public PortfolioRiskAnalysisView_Factory(
      Provider<PortfolioRiskAnalysisTableView> portfolioRiskAnalysisTableViewProvider) {
    this.portfolioRiskAnalysisTableViewProvider = portfolioRiskAnalysisTableViewProvider;
  }

  @Override
  public PortfolioRiskAnalysisView get() {
    // Builds a new view on every call. The provider itself is passed on, not a table view, so the
    // view decides when to ask it.
    return new PortfolioRiskAnalysisView(portfolioRiskAnalysisTableViewProvider);
  }

  public static PortfolioRiskAnalysisView_Factory create(
      Provider<PortfolioRiskAnalysisTableView> portfolioRiskAnalysisTableViewProvider) {
    return new PortfolioRiskAnalysisView_Factory(portfolioRiskAnalysisTableViewProvider);
  }

  /** This method simply delegates to the constructor. */
  public static PortfolioRiskAnalysisView newInstance(
      Provider<PortfolioRiskAnalysisTableView> portfolioRiskAnalysisTableViewProvider) {
    return new PortfolioRiskAnalysisView(portfolioRiskAnalysisTableViewProvider);
  }
}
