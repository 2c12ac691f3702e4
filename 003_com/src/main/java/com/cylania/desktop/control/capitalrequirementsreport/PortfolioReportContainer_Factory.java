package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisToolbar;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisView;
import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for creating instances of {@link PortfolioReportContainer}.
 */
public final class PortfolioReportContainer_Factory
    implements Factory<PortfolioReportContainer> {

  /**
   * Most dependencies are passed on as providers, not instances, because the container resolves
   * them lazily itself.
   */
  private final Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider;

  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<CapitalRequirementsTable> capitalRequirementsTableProvider;

  private final Provider<CapitalRequirementsToolbar> capitalRequirementsToolbarProvider;

  private final Provider<PortfolioRiskAnalysisView> portfolioRiskAnalysisViewProvider;

  private final Provider<PortfolioRiskAnalysisToolbar> portfolioRiskAnalysisToolbarProvider;

  private final Provider<AppSession> appSessionProvider;

  public PortfolioReportContainer_Factory(
      Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<CapitalRequirementsTable> capitalRequirementsTableProvider,
      Provider<CapitalRequirementsToolbar> capitalRequirementsToolbarProvider,
      Provider<PortfolioRiskAnalysisView> portfolioRiskAnalysisViewProvider,
      Provider<PortfolioRiskAnalysisToolbar> portfolioRiskAnalysisToolbarProvider,
      Provider<AppSession> appSessionProvider) {
    this.portfolioReportSharedStateProvider = portfolioReportSharedStateProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.capitalRequirementsTableProvider = capitalRequirementsTableProvider;
    this.capitalRequirementsToolbarProvider = capitalRequirementsToolbarProvider;
    this.portfolioRiskAnalysisViewProvider = portfolioRiskAnalysisViewProvider;
    this.portfolioRiskAnalysisToolbarProvider = portfolioRiskAnalysisToolbarProvider;
    this.appSessionProvider = appSessionProvider;
  }

  /**
   * Only the shared state and session are resolved here; the other providers go to the
   * constructor, which calls get as needed.
   */
  @Override
  public PortfolioReportContainer get() {
    return newInstance(
        portfolioReportSharedStateProvider.get(),
        accountComboBoxProvider,
        capitalRequirementsTableProvider,
        capitalRequirementsToolbarProvider,
        portfolioRiskAnalysisViewProvider,
        portfolioRiskAnalysisToolbarProvider,
        appSessionProvider.get());
  }

  public static PortfolioReportContainer_Factory create(
      Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<CapitalRequirementsTable> capitalRequirementsTableProvider,
      Provider<CapitalRequirementsToolbar> capitalRequirementsToolbarProvider,
      Provider<PortfolioRiskAnalysisView> portfolioRiskAnalysisViewProvider,
      Provider<PortfolioRiskAnalysisToolbar> portfolioRiskAnalysisToolbarProvider,
      Provider<AppSession> appSessionProvider) {
    return new PortfolioReportContainer_Factory(
        portfolioReportSharedStateProvider,
        accountComboBoxProvider,
        capitalRequirementsTableProvider,
        capitalRequirementsToolbarProvider,
        portfolioRiskAnalysisViewProvider,
        portfolioRiskAnalysisToolbarProvider,
        appSessionProvider);
  }

  /**
   * Instance arguments and provider arguments must line up with the container constructor's
   * parameter order.
   */
  public static PortfolioReportContainer newInstance(
      PortfolioReportSharedState portfolioReportSharedState,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<CapitalRequirementsTable> capitalRequirementsTableProvider,
      Provider<CapitalRequirementsToolbar> capitalRequirementsToolbarProvider,
      Provider<PortfolioRiskAnalysisView> portfolioRiskAnalysisViewProvider,
      Provider<PortfolioRiskAnalysisToolbar> portfolioRiskAnalysisToolbarProvider,
      AppSession appSession) {
    return new PortfolioReportContainer(
        portfolioReportSharedState,
        accountComboBoxProvider,
        capitalRequirementsTableProvider,
        capitalRequirementsToolbarProvider,
        portfolioRiskAnalysisViewProvider,
        portfolioRiskAnalysisToolbarProvider,
        appSession);
  }
}
