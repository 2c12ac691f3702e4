/*
 * Lets Dagger create CapitalRequirementsController instances. The five providers are stored in
 * constructor order, create wraps them in a new factory, and get reads each provider once and
 * passes the values to newInstance, which calls the controller constructor directly. Because get
 * reads the providers each time, it does no caching of its own; any sharing of instances is left
 * to the provider graph. The parameter order must match the controller constructor, so adding or
 * reordering a dependency means changing the fields, both static methods and get together.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.util.BackgroundExecutionService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;
import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.SpanScenariosManager;

/**
 * Dagger factory: each get() builds a new controller from the current values of the five
 * providers.
 */
public final class CapitalRequirementsController_Factory implements Factory<CapitalRequirementsController> {
  /**
   * Each provider is held unopened and queried only when get runs.
   */
  private final Provider<BackgroundExecutionService> backgroundExecutionServiceProvider;

  private final Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider;

  private final Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider;

  private final Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider;

  private final Provider<SpanScenariosManager> spanScenariosManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public CapitalRequirementsController_Factory(
      Provider<BackgroundExecutionService> backgroundExecutionServiceProvider,
      Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider,
      Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider,
      Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider,
      Provider<SpanScenariosManager> spanScenariosManagerProvider) {
    this.backgroundExecutionServiceProvider = backgroundExecutionServiceProvider;
    this.portfolioReportSharedStateProvider = portfolioReportSharedStateProvider;
    this.portfolioAnalysisManagerProvider = portfolioAnalysisManagerProvider;
    this.capitalRequirementsManagerProvider = capitalRequirementsManagerProvider;
    this.spanScenariosManagerProvider = spanScenariosManagerProvider;
  }

  /**
   * The providers are called in parameter order, so any side effects of their get calls happen in
   * that order.
   */
  @Override
  public CapitalRequirementsController get() {
    return newInstance(
        backgroundExecutionServiceProvider.get(),
        portfolioReportSharedStateProvider.get(),
        portfolioAnalysisManagerProvider.get(),
        capitalRequirementsManagerProvider.get(),
        spanScenariosManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, so both must take the same providers in the
   * same order.
   */
  public static CapitalRequirementsController_Factory create(
      Provider<BackgroundExecutionService> backgroundExecutionServiceProvider,
      Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider,
      Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider,
      Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider,
      Provider<SpanScenariosManager> spanScenariosManagerProvider) {
    return new CapitalRequirementsController_Factory(
        backgroundExecutionServiceProvider,
        portfolioReportSharedStateProvider,
        portfolioAnalysisManagerProvider,
        capitalRequirementsManagerProvider,
        spanScenariosManagerProvider);
  }

  /**
   * Lets callers with ready values build a controller without going through providers.
   */
  public static CapitalRequirementsController newInstance(
      BackgroundExecutionService backgroundExecutionService,
      PortfolioReportSharedState portfolioReportSharedState,
      PortfolioAnalysisManager portfolioAnalysisManager,
      CapitalRequirementsManager capitalRequirementsManager,
      SpanScenariosManager spanScenariosManager) {
    return new CapitalRequirementsController(
        backgroundExecutionService,
        portfolioReportSharedState,
        portfolioAnalysisManager,
        capitalRequirementsManager,
        spanScenariosManager);
  }
}
