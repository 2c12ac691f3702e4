/*
 * Builds PortfolioReportContainer instances for dependency injection. It holds twelve providers,
 * matching the container's constructor parameters in order. On each get call it resolves five of
 * them: the shared state, the controller, the requirements manager, the session and the analytics
 * manager. The other seven providers go to the container unresolved, and the container calls get
 * on them when and as often as it needs.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisToolbar;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisView;
import com.cylania.desktop.control.spanscenarios.SpanScenariosTable;
import com.cylania.desktop.control.spanscenarios.SpanScenariosToolbar;
import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.ui.position.CapitalRequirementsManager;

/**
 * Factory for creating instances of {@link PortfolioReportContainer}.
 */
public final class PortfolioReportContainer_Factory
    implements Factory<PortfolioReportContainer> {

  /**
   * Resolved once per get call; the container binds its account and overlay to this instance.
   */
  private final Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider;

  /**
   * Passed on unresolved; the container calls get once in its constructor for its account
   * selector.
   */
  private final Provider<AccountComboBox> accountComboBoxProvider;

  /**
   * Passed on unresolved; the container hands its get method to the cap req disclaimer pane as the
   * content supplier.
   */
  private final Provider<CapitalRequirementsTable> capitalRequirementsTableProvider;

  /**
   * Passed on unresolved; the container calls get once in its constructor.
   */
  private final Provider<CapitalRequirementsToolbar> capitalRequirementsToolbarProvider;

  /**
   * Passed on unresolved; the container calls get inside its mode factory function for the risk
   * analysis mode.
   */
  private final Provider<PortfolioRiskAnalysisView> portfolioRiskAnalysisViewProvider;

  /**
   * Passed on unresolved; the container calls get once and hides the result until risk analysis
   * mode is chosen.
   */
  private final Provider<PortfolioRiskAnalysisToolbar> portfolioRiskAnalysisToolbarProvider;

  /**
   * Passed on unresolved; its get method becomes the content supplier of the SPAN scenarios
   * disclaimer pane.
   */
  private final Provider<SpanScenariosTable> spanScenariosTableProvider;

  /**
   * Passed on unresolved; the container calls get once and hides the result until SPAN mode is
   * chosen.
   */
  private final Provider<SpanScenariosToolbar> spanScenariosToolbarProvider;

  /**
   * Resolved per get call; the container uses it to update positions when risk analysis mode is
   * chosen.
   */
  private final Provider<CapitalRequirementsController> capitalRequirementsControllerProvider;

  /**
   * Resolved per get call; the container reads the account's report from it and refreshes through
   * it.
   */
  private final Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider;

  /**
   * Resolved per get call; the container reads the disclaimer acceptance preferences from the
   * session.
   */
  private final Provider<AppSession> appSessionProvider;

  /**
   * Resolved per get call; the container wires its three mode buttons to it.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Stores all twelve providers; nothing is resolved until get is called.
   */
  public PortfolioReportContainer_Factory(
      Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<CapitalRequirementsTable> capitalRequirementsTableProvider,
      Provider<CapitalRequirementsToolbar> capitalRequirementsToolbarProvider,
      Provider<PortfolioRiskAnalysisView> portfolioRiskAnalysisViewProvider,
      Provider<PortfolioRiskAnalysisToolbar> portfolioRiskAnalysisToolbarProvider,
      Provider<SpanScenariosTable> spanScenariosTableProvider,
      Provider<SpanScenariosToolbar> spanScenariosToolbarProvider,
      Provider<CapitalRequirementsController> capitalRequirementsControllerProvider,
      Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.portfolioReportSharedStateProvider = portfolioReportSharedStateProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.capitalRequirementsTableProvider = capitalRequirementsTableProvider;
    this.capitalRequirementsToolbarProvider = capitalRequirementsToolbarProvider;
    this.portfolioRiskAnalysisViewProvider = portfolioRiskAnalysisViewProvider;
    this.portfolioRiskAnalysisToolbarProvider = portfolioRiskAnalysisToolbarProvider;
    this.spanScenariosTableProvider = spanScenariosTableProvider;
    this.spanScenariosToolbarProvider = spanScenariosToolbarProvider;
    this.capitalRequirementsControllerProvider = capitalRequirementsControllerProvider;
    this.capitalRequirementsManagerProvider = capitalRequirementsManagerProvider;
    this.appSessionProvider = appSessionProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Only the shared state, controller, managers and session are resolved here; the other providers
   * go to the constructor, which calls get as needed.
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
        spanScenariosTableProvider,
        spanScenariosToolbarProvider,
        capitalRequirementsControllerProvider.get(),
        capitalRequirementsManagerProvider.get(),
        appSessionProvider.get(),
        analyticsManagerProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same twelve providers.
   */
  public static PortfolioReportContainer_Factory create(
      Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<CapitalRequirementsTable> capitalRequirementsTableProvider,
      Provider<CapitalRequirementsToolbar> capitalRequirementsToolbarProvider,
      Provider<PortfolioRiskAnalysisView> portfolioRiskAnalysisViewProvider,
      Provider<PortfolioRiskAnalysisToolbar> portfolioRiskAnalysisToolbarProvider,
      Provider<SpanScenariosTable> spanScenariosTableProvider,
      Provider<SpanScenariosToolbar> spanScenariosToolbarProvider,
      Provider<CapitalRequirementsController> capitalRequirementsControllerProvider,
      Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PortfolioReportContainer_Factory(
        portfolioReportSharedStateProvider,
        accountComboBoxProvider,
        capitalRequirementsTableProvider,
        capitalRequirementsToolbarProvider,
        portfolioRiskAnalysisViewProvider,
        portfolioRiskAnalysisToolbarProvider,
        spanScenariosTableProvider,
        spanScenariosToolbarProvider,
        capitalRequirementsControllerProvider,
        capitalRequirementsManagerProvider,
        appSessionProvider,
        analyticsManagerProvider);
  }

  /**
   * Builds a container directly; the parameter list mixes resolved values and providers exactly as
   * the container's constructor expects, so callers must pass providers for the seven that stay
   * deferred.
   */
  public static PortfolioReportContainer newInstance(
      PortfolioReportSharedState portfolioReportSharedState,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<CapitalRequirementsTable> capitalRequirementsTableProvider,
      Provider<CapitalRequirementsToolbar> capitalRequirementsToolbarProvider,
      Provider<PortfolioRiskAnalysisView> portfolioRiskAnalysisViewProvider,
      Provider<PortfolioRiskAnalysisToolbar> portfolioRiskAnalysisToolbarProvider,
      Provider<SpanScenariosTable> spanScenariosTableProvider,
      Provider<SpanScenariosToolbar> spanScenariosToolbarProvider,
      CapitalRequirementsController capitalRequirementsController,
      CapitalRequirementsManager capitalRequirementsManager,
      AppSession appSession,
      AnalyticsManager analyticsManager) {
    return new PortfolioReportContainer(
        portfolioReportSharedState,
        accountComboBoxProvider,
        capitalRequirementsTableProvider,
        capitalRequirementsToolbarProvider,
        portfolioRiskAnalysisViewProvider,
        portfolioRiskAnalysisToolbarProvider,
        spanScenariosTableProvider,
        spanScenariosToolbarProvider,
        capitalRequirementsController,
        capitalRequirementsManager,
        appSession,
        analyticsManager);
  }
}
