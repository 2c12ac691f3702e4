/*
 * Builds PortfolioReportStage objects for a Dagger graph from four providers. get() resolves the
 * capital requirements manager, shared state and platform configuration at once. It passes the
 * container as a Provider, so the stage can obtain container instances itself later instead of
 * receiving one when it is constructed. create() wraps the providers into a factory, and
 * newInstance() makes the constructor call that both the injected path and direct callers use.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.permission.PlatformConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.position.CapitalRequirementsManager;

public final class PortfolioReportStage_Factory implements Factory<PortfolioReportStage> {
  /**
   * Kept as a Provider rather than a value: unlike the other three, this factory never resolves
   * it.
   */
  private final Provider<PortfolioReportContainer> capReqContainerProvider;

  private final Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider;

  private final Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get(), and each get() asks each provider
   * again, so whether stages share instances depends on the providers' own scoping.
   */
  public PortfolioReportStage_Factory(Provider<PortfolioReportContainer> capReqContainerProvider,
      Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider,
      Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.capReqContainerProvider = capReqContainerProvider;
    this.capitalRequirementsManagerProvider = capitalRequirementsManagerProvider;
    this.portfolioReportSharedStateProvider = portfolioReportSharedStateProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public PortfolioReportStage get() {
    // The manager, shared state and configuration are resolved here; the container provider itself
    // is handed to the stage.
    return newInstance(capReqContainerProvider, capitalRequirementsManagerProvider.get(), portfolioReportSharedStateProvider.get(), platformConfigurationManagerProvider.get());
  }

  public static PortfolioReportStage_Factory create(
      Provider<PortfolioReportContainer> capReqContainerProvider,
      Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider,
      Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new PortfolioReportStage_Factory(capReqContainerProvider, capitalRequirementsManagerProvider, portfolioReportSharedStateProvider, platformConfigurationManagerProvider);
  }

  /**
   * The parameters follow the stage constructor's order: the container as a Provider, the rest as
   * ready values, so a caller passing instances directly bypasses the other providers.
   */
  public static PortfolioReportStage newInstance(
      Provider<PortfolioReportContainer> capReqContainerProvider,
      CapitalRequirementsManager capitalRequirementsManager,
      PortfolioReportSharedState portfolioReportSharedState,
      PlatformConfigurationManager platformConfigurationManager) {
    return new PortfolioReportStage(capReqContainerProvider, capitalRequirementsManager, portfolioReportSharedState, platformConfigurationManager);
  }
}
