/*
 * A Dagger factory for the header view. get() asks the provider for a PortfolioAnalysisManager and
 * passes it to newInstance, which calls the injected constructor. A new view is built on every
 * get() call. create() only wraps a provider in a new factory.
 */
package com.cylania.desktop.control.portfolioanalysis;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;

public final class PortfolioRiskAnalysisHeaderColumnHeaderView_Factory implements Factory<PortfolioRiskAnalysisHeaderColumnHeaderView> {
  private final Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider;

  public PortfolioRiskAnalysisHeaderColumnHeaderView_Factory(
      Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider) {
    this.portfolioAnalysisManagerProvider = portfolioAnalysisManagerProvider;
  }

  @Override
  public PortfolioRiskAnalysisHeaderColumnHeaderView get() {
    // The manager is looked up from the provider on each call, so which instance each view
    // receives depends on how that provider is bound.
    return newInstance(portfolioAnalysisManagerProvider.get());
  }

  public static PortfolioRiskAnalysisHeaderColumnHeaderView_Factory create(
      Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider) {
    return new PortfolioRiskAnalysisHeaderColumnHeaderView_Factory(portfolioAnalysisManagerProvider);
  }

  public static PortfolioRiskAnalysisHeaderColumnHeaderView newInstance(
      PortfolioAnalysisManager portfolioAnalysisManager) {
    return new PortfolioRiskAnalysisHeaderColumnHeaderView(portfolioAnalysisManager);
  }
}
