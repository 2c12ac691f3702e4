/*
 * Dagger factory that builds PositionReportsSettingsView from one injected provider of the cap-req
 * column configuration view. create wraps that provider in a factory. get and newInstance both
 * pass the provider itself to the view constructor, not a value taken from it, so the view decides
 * when, and how often, a CapReqPortfolioReportsColumnConfigurationView is made.
 */
package com.cylania.desktop.appsettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PositionReportsSettingsView_Factory implements Factory<PositionReportsSettingsView> {
  private final Provider<CapReqPortfolioReportsColumnConfigurationView> capReqPortfolioReportsColumnConfigurationViewProvider;

  public PositionReportsSettingsView_Factory(
      Provider<CapReqPortfolioReportsColumnConfigurationView> capReqPortfolioReportsColumnConfigurationViewProvider) {
    this.capReqPortfolioReportsColumnConfigurationViewProvider = capReqPortfolioReportsColumnConfigurationViewProvider;
  }

  @Override
  public PositionReportsSettingsView get() {
    // Each call builds a new view, and the provider is handed over unresolved, so no column
    // configuration view is created at this point.
    return newInstance(capReqPortfolioReportsColumnConfigurationViewProvider);
  }

  public static PositionReportsSettingsView_Factory create(
      Provider<CapReqPortfolioReportsColumnConfigurationView> capReqPortfolioReportsColumnConfigurationViewProvider) {
    return new PositionReportsSettingsView_Factory(capReqPortfolioReportsColumnConfigurationViewProvider);
  }

  public static PositionReportsSettingsView newInstance(
      Provider<CapReqPortfolioReportsColumnConfigurationView> capReqPortfolioReportsColumnConfigurationViewProvider) {
    return new PositionReportsSettingsView(capReqPortfolioReportsColumnConfigurationViewProvider);
  }
}
