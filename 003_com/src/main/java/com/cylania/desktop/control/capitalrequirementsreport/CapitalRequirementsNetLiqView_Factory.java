/*
 * Lets Dagger create CapitalRequirementsNetLiqView instances. The shared state and session
 * providers are stored in constructor order, and get reads both each time and passes them to
 * newInstance, which calls the view constructor. Since every get builds a new label bound to the
 * shared selection, each node placed in the scene should come from its own get call.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds the two providers until get is called.
 */
public final class CapitalRequirementsNetLiqView_Factory implements Factory<CapitalRequirementsNetLiqView> {
  private final Provider<PortfolioReportSharedState> sharedStateProvider;

  private final Provider<AppSession> appSessionProvider;

  public CapitalRequirementsNetLiqView_Factory(
      Provider<PortfolioReportSharedState> sharedStateProvider,
      Provider<AppSession> appSessionProvider) {
    this.sharedStateProvider = sharedStateProvider;
    this.appSessionProvider = appSessionProvider;
  }

  /**
   * Reads both providers in parameter order on every call, with no caching.
   */
  @Override
  public CapitalRequirementsNetLiqView get() {
    return newInstance(sharedStateProvider.get(), appSessionProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static CapitalRequirementsNetLiqView_Factory create(
      Provider<PortfolioReportSharedState> sharedStateProvider,
      Provider<AppSession> appSessionProvider) {
    return new CapitalRequirementsNetLiqView_Factory(sharedStateProvider, appSessionProvider);
  }

  /**
   * Builds the view from values already resolved, without providers.
   */
  public static CapitalRequirementsNetLiqView newInstance(
      PortfolioReportSharedState sharedState, AppSession appSession) {
    return new CapitalRequirementsNetLiqView(sharedState, appSession);
  }
}
