package com.cylania.desktop.control.capitalrequirementsreport;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PortfolioReportStage. The container is passed on as a Provider, so each stage
 * can create containers lazily, while the shared state is resolved once per get().
 */
public final class PortfolioReportStage_Factory implements Factory<PortfolioReportStage> {
  private final Provider<PortfolioReportContainer> capReqContainerProvider;

  private final Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider;

  public PortfolioReportStage_Factory(Provider<PortfolioReportContainer> capReqContainerProvider,
      Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider) {
    this.capReqContainerProvider = capReqContainerProvider;
    this.portfolioReportSharedStateProvider = portfolioReportSharedStateProvider;
  }

  @Override
  public PortfolioReportStage get() {
    // Only the shared state is resolved here; the container provider itself is handed to the
    // stage.
    return newInstance(capReqContainerProvider, portfolioReportSharedStateProvider.get());
  }

  public static PortfolioReportStage_Factory create(
      Provider<PortfolioReportContainer> capReqContainerProvider,
      Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider) {
    return new PortfolioReportStage_Factory(capReqContainerProvider, portfolioReportSharedStateProvider);
  }

  /**
   * Builds a stage directly without going through a provider, for callers that already hold the
   * shared state.
   */
  public static PortfolioReportStage newInstance(
      Provider<PortfolioReportContainer> capReqContainerProvider,
      PortfolioReportSharedState portfolioReportSharedState) {
    return new PortfolioReportStage(capReqContainerProvider, portfolioReportSharedState);
  }
}
