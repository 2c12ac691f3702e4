package com.cylania.desktop.control.capitalrequirementsreport;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; each get() gives a new toolbar and controller lookup.
 */
public final class CapitalRequirementsToolbar_Factory implements Factory<CapitalRequirementsToolbar> {
  private final Provider<CapitalRequirementsController> capReqControllerProvider;

  private final Provider<CapitalRequirementsNetLiqView> netLiqViewProvider;

  public CapitalRequirementsToolbar_Factory(
      Provider<CapitalRequirementsController> capReqControllerProvider, Provider<CapitalRequirementsNetLiqView> netLiqViewProvider) {
    this.capReqControllerProvider = capReqControllerProvider;
    this.netLiqViewProvider = netLiqViewProvider;
  }

  @Override
  public CapitalRequirementsToolbar get() {
    // The net liq provider is passed through unresolved; the toolbar calls get() on it once.
    return newInstance(
        capReqControllerProvider.get(),
        netLiqViewProvider);
  }

  public static CapitalRequirementsToolbar_Factory create(
      Provider<CapitalRequirementsController> capReqControllerProvider, Provider<CapitalRequirementsNetLiqView> netLiqViewProvider) {
    return new CapitalRequirementsToolbar_Factory(capReqControllerProvider, netLiqViewProvider);
  }

  public static CapitalRequirementsToolbar newInstance(
      CapitalRequirementsController capReqController, 
      Provider<CapitalRequirementsNetLiqView> netLiqViewProvider) {
    return new CapitalRequirementsToolbar(capReqController, netLiqViewProvider);
  }
}
