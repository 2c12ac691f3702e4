package com.cylania.desktop.control.capitalrequirementsreport;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CapitalRequirementsToolbar_Factory implements Factory<CapitalRequirementsToolbar> {
  private final Provider<CapitalRequirementsController> capReqControllerProvider;

  private final Provider<CapitalRequirementsNetLiqView> netLiqViewProviderProvider;

  private final Provider<CapitalRequirementsTable> capitalRequirementsTableProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CapitalRequirementsToolbar_Factory(Provider<CapitalRequirementsController> capReqControllerProvider, Provider<CapitalRequirementsNetLiqView> netLiqViewProviderProvider, Provider<CapitalRequirementsTable> capitalRequirementsTableProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.capReqControllerProvider = capReqControllerProvider;
    this.netLiqViewProviderProvider = netLiqViewProviderProvider;
    this.capitalRequirementsTableProvider = capitalRequirementsTableProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CapitalRequirementsToolbar get() {
    return newInstance(capReqControllerProvider.get(), netLiqViewProviderProvider, capitalRequirementsTableProvider.get(), analyticsManagerProvider.get());
  }

  public static CapitalRequirementsToolbar_Factory create(Provider<CapitalRequirementsController> capReqControllerProvider, Provider<CapitalRequirementsNetLiqView> netLiqViewProviderProvider, Provider<CapitalRequirementsTable> capitalRequirementsTableProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CapitalRequirementsToolbar_Factory(capReqControllerProvider, netLiqViewProviderProvider, capitalRequirementsTableProvider, analyticsManagerProvider);
  }

  public static CapitalRequirementsToolbar newInstance(CapitalRequirementsController capReqController, Provider<CapitalRequirementsNetLiqView> netLiqViewProvider, CapitalRequirementsTable capitalRequirementsTable, AnalyticsManager analyticsManager) {
    return new CapitalRequirementsToolbar(capReqController, netLiqViewProvider, capitalRequirementsTable, analyticsManager);
  }
}
