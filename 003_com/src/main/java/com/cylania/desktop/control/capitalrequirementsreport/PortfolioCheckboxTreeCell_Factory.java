/*
 * Builds PortfolioCheckboxTreeCell instances for dependency injection by resolving both
 * constructor dependencies from providers on each get call, so each call yields a new cell.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;

/**
 * Factory for creating instances of {@link PortfolioCheckboxTreeCell}.
 */
public final class PortfolioCheckboxTreeCell_Factory implements Factory<PortfolioCheckboxTreeCell> {
  /**
   * Resolved on each get call, so whether cells share one manager depends on how this provider is
   * bound.
   */
  private final Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider;

  private final Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider;

  /**
   * Stores the providers only; nothing is resolved until get is called.
   */
  public PortfolioCheckboxTreeCell_Factory(
      Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider,
      Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider) {
    this.portfolioAnalysisManagerProvider = portfolioAnalysisManagerProvider;
    this.portfolioReportSharedStateProvider = portfolioReportSharedStateProvider;
  }

  @Override
  public PortfolioCheckboxTreeCell get() {
    // Both providers are resolved before the constructor runs, and the constructor then wires the
    // updater and checkbox action using them.
    return newInstance(
        portfolioAnalysisManagerProvider.get(), portfolioReportSharedStateProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static PortfolioCheckboxTreeCell_Factory create(
      Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider,
      Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider) {
    return new PortfolioCheckboxTreeCell_Factory(
        portfolioAnalysisManagerProvider, portfolioReportSharedStateProvider);
  }

  /**
   * Builds a cell directly from already-resolved dependencies, bypassing the providers.
   */
  public static PortfolioCheckboxTreeCell newInstance(
      PortfolioAnalysisManager portfolioAnalysisManager,
      PortfolioReportSharedState portfolioReportSharedState) {
    return new PortfolioCheckboxTreeCell(portfolioAnalysisManager, portfolioReportSharedState);
  }
}
