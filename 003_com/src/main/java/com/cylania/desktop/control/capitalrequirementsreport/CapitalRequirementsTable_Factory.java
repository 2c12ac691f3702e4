/*
 * Resolves the table's dependencies from providers and passes them to the table's constructor
 * through newInstance. get() resolves every provider except the checkbox cell provider, which goes
 * through unresolved so one cell can be drawn from it per cell factory call. create and
 * newInstance are static entry points: create wraps providers in a factory, and newInstance builds
 * a table from values that are already resolved.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.tw.riskcalculator.RiskCalculatorService;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.SpanScenariosManager;

/**
 * Dagger factory; every get() builds a new table with a new manager lookup.
 */
public final class CapitalRequirementsTable_Factory implements Factory<CapitalRequirementsTable> {
  /**
   * Each field holds the provider given to the constructor; get() resolves each one except
   * checkboxTreeCellProvider exactly once per table built.
   */
  private final Provider<CapitalRequirementsManager> managerProvider;

  private final Provider<SpanScenariosManager> spanScenariosManagerProvider;

  private final Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider;

  private final Provider<PortfolioCheckboxTreeCell> checkboxTreeCellProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider;

  private final Provider<RiskCalculatorService> riskCalculatorServiceProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public CapitalRequirementsTable_Factory(
      Provider<CapitalRequirementsManager> managerProvider, 
      Provider<SpanScenariosManager> spanScenariosManagerProvider, 
      Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider, 
      Provider<PortfolioCheckboxTreeCell> checkboxTreeCellProvider, 
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, 
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider, 
      Provider<RiskCalculatorService> riskCalculatorServiceProvider) {
    this.managerProvider = managerProvider;
    this.spanScenariosManagerProvider = spanScenariosManagerProvider;
    this.portfolioReportSharedStateProvider = portfolioReportSharedStateProvider;
    this.checkboxTreeCellProvider = checkboxTreeCellProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.remoteDesktopPreferencesProvider = remoteDesktopPreferencesProvider;
    this.riskCalculatorServiceProvider = riskCalculatorServiceProvider;
  }

  /**
   * Providers are resolved in argument order, so if one of them throws, get() fails before any
   * table is constructed.
   */
  @Override
  public CapitalRequirementsTable get() {
    return newInstance(
        managerProvider.get(),
        spanScenariosManagerProvider.get(),
        portfolioReportSharedStateProvider.get(),
        checkboxTreeCellProvider,
        bouleColumnMetaFactoryProvider.get(),
        remoteDesktopPreferencesProvider.get(),
        riskCalculatorServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor, with the same seven providers in the same order.
   */
  public static CapitalRequirementsTable_Factory create(
      Provider<CapitalRequirementsManager> managerProvider, 
      Provider<SpanScenariosManager> spanScenariosManagerProvider, 
      Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider, 
      Provider<PortfolioCheckboxTreeCell> checkboxTreeCellProvider, 
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, 
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider, 
      Provider<RiskCalculatorService> riskCalculatorServiceProvider) {
    return new CapitalRequirementsTable_Factory(managerProvider, spanScenariosManagerProvider, portfolioReportSharedStateProvider, checkboxTreeCellProvider, bouleColumnMetaFactoryProvider, remoteDesktopPreferencesProvider, riskCalculatorServiceProvider);
  }

  /**
   * Builds a table directly from resolved dependencies; the checkbox cell provider is the one
   * argument still passed as a Provider.
   */
  public static CapitalRequirementsTable newInstance(CapitalRequirementsManager manager, 
      SpanScenariosManager spanScenariosManager, 
      PortfolioReportSharedState portfolioReportSharedState, 
      Provider<PortfolioCheckboxTreeCell> checkboxTreeCellProvider, 
      BouleColumnMetaFactory bouleColumnMetaFactory, 
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferences, 
      RiskCalculatorService riskCalculatorService) {
    return new CapitalRequirementsTable(manager, spanScenariosManager, portfolioReportSharedState, checkboxTreeCellProvider, bouleColumnMetaFactory, remoteDesktopPreferences, riskCalculatorService);
  }
}
