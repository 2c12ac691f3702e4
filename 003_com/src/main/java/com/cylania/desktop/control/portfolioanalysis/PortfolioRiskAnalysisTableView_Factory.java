/*
 * Builds PortfolioRiskAnalysisTableView instances for a Dagger dependency graph. get() takes a
 * PortfolioAnalysisManager from the stored provider and passes it to newInstance, which calls the
 * constructor directly. create wraps a provider in a new factory, and code that already holds a
 * manager can call newInstance itself.
 */
package com.cylania.desktop.control.portfolioanalysis;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;

public final class PortfolioRiskAnalysisTableView_Factory implements Factory<PortfolioRiskAnalysisTableView> {
  private final Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider;

  public PortfolioRiskAnalysisTableView_Factory(
      Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider) {
    this.portfolioAnalysisManagerProvider = portfolioAnalysisManagerProvider;
  }

  @Override
  public PortfolioRiskAnalysisTableView get() {
    // Each get() asks the provider again and constructs a new table view; nothing is cached in
    // this factory.
    return newInstance(portfolioAnalysisManagerProvider.get());
  }

  public static PortfolioRiskAnalysisTableView_Factory create(
      Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider) {
    return new PortfolioRiskAnalysisTableView_Factory(portfolioAnalysisManagerProvider);
  }

  public static PortfolioRiskAnalysisTableView newInstance(
      PortfolioAnalysisManager portfolioAnalysisManager) {
    return new PortfolioRiskAnalysisTableView(portfolioAnalysisManager);
  }
}
