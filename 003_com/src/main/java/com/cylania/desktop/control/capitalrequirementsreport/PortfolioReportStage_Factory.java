package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.permission.PlatformConfigurationManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.position.CapitalRequirementsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PortfolioReportStage_Factory implements Factory<PortfolioReportStage> {
  private final Provider<PortfolioReportContainer> capReqContainerProvider;

  private final Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider;

  private final Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public PortfolioReportStage_Factory(Provider<PortfolioReportContainer> capReqContainerProvider, Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider, Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider, Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.capReqContainerProvider = capReqContainerProvider;
    this.capitalRequirementsManagerProvider = capitalRequirementsManagerProvider;
    this.portfolioReportSharedStateProvider = portfolioReportSharedStateProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public PortfolioReportStage get() {
    return newInstance(capReqContainerProvider, capitalRequirementsManagerProvider.get(), portfolioReportSharedStateProvider.get(), platformConfigurationManagerProvider.get());
  }

  public static PortfolioReportStage_Factory create(Provider<PortfolioReportContainer> capReqContainerProvider, Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider, Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider, Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new PortfolioReportStage_Factory(capReqContainerProvider, capitalRequirementsManagerProvider, portfolioReportSharedStateProvider, platformConfigurationManagerProvider);
  }

  public static PortfolioReportStage newInstance(Provider<PortfolioReportContainer> capReqContainer, CapitalRequirementsManager capitalRequirementsManager, PortfolioReportSharedState portfolioReportSharedState, PlatformConfigurationManager platformConfigurationManager) {
    return new PortfolioReportStage(capReqContainer, capitalRequirementsManager, portfolioReportSharedState, platformConfigurationManager);
  }
}
