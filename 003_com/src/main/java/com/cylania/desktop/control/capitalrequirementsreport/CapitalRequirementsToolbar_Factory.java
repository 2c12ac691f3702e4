/*
 * Dagger factory for the toolbar. get() resolves the controller, table and analytics manager
 * providers and passes the net liq view provider unresolved, because the toolbar constructor calls
 * get() on it itself. create wraps providers in a new factory, and newInstance builds a toolbar
 * from resolved values.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;

public final class CapitalRequirementsToolbar_Factory implements Factory<CapitalRequirementsToolbar> {
  /**
   * Providers stored by the constructor and resolved only when get() runs, one call each per
   * toolbar built.
   */
  private final Provider<CapitalRequirementsController> capReqControllerProvider;

  private final Provider<CapitalRequirementsNetLiqView> netLiqViewProvider;

  private final Provider<CapitalRequirementsTable> capitalRequirementsTableProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CapitalRequirementsToolbar_Factory(
      Provider<CapitalRequirementsController> capReqControllerProvider, Provider<CapitalRequirementsNetLiqView> netLiqViewProvider,
      Provider<CapitalRequirementsTable> capitalRequirementsTableProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.capReqControllerProvider = capReqControllerProvider;
    this.netLiqViewProvider = netLiqViewProvider;
    this.capitalRequirementsTableProvider = capitalRequirementsTableProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CapitalRequirementsToolbar get() {
    // Builds a new toolbar on each call; whether the controller and table it receives are shared
    // depends on how those providers are bound.
    return newInstance(
        capReqControllerProvider.get(),
        netLiqViewProvider,
        capitalRequirementsTableProvider.get(),
        analyticsManagerProvider.get());
  }

  public static CapitalRequirementsToolbar_Factory create(
      Provider<CapitalRequirementsController> capReqControllerProvider, Provider<CapitalRequirementsNetLiqView> netLiqViewProvider,
      Provider<CapitalRequirementsTable> capitalRequirementsTableProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CapitalRequirementsToolbar_Factory(capReqControllerProvider, netLiqViewProvider, capitalRequirementsTableProvider, analyticsManagerProvider);
  }

  /**
   * Same as calling the toolbar constructor; the net liq view provider is the one argument left as
   * a Provider.
   */
  public static CapitalRequirementsToolbar newInstance(
      CapitalRequirementsController capReqController, 
      Provider<CapitalRequirementsNetLiqView> netLiqViewProvider, 
      CapitalRequirementsTable capitalRequirementsTable, 
      AnalyticsManager analyticsManager) {
    return new CapitalRequirementsToolbar(capReqController, netLiqViewProvider, capitalRequirementsTable, analyticsManager);
  }
}
