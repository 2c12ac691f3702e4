package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.tw.riskcalculator.RiskCalculatorService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.function.Supplier;
import javax.inject.Provider;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.SpanScenariosManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CapitalRequirementsTable_Factory implements Factory<CapitalRequirementsTable> {
  private final Provider<CapitalRequirementsManager> managerProvider;

  private final Provider<SpanScenariosManager> spanScenariosManagerProvider;

  private final Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider;

  private final Provider<PortfolioCheckboxTreeCell> checkboxCellProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider;

  private final Provider<RiskCalculatorService> riskCalculatorServiceProvider;

  public CapitalRequirementsTable_Factory(Provider<CapitalRequirementsManager> managerProvider, Provider<SpanScenariosManager> spanScenariosManagerProvider, Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider, Provider<PortfolioCheckboxTreeCell> checkboxCellProvider, Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider, Provider<RiskCalculatorService> riskCalculatorServiceProvider) {
    this.managerProvider = managerProvider;
    this.spanScenariosManagerProvider = spanScenariosManagerProvider;
    this.portfolioReportSharedStateProvider = portfolioReportSharedStateProvider;
    this.checkboxCellProvider = checkboxCellProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.remoteDesktopPreferencesProvider = remoteDesktopPreferencesProvider;
    this.riskCalculatorServiceProvider = riskCalculatorServiceProvider;
  }

  @Override
  public CapitalRequirementsTable get() {
    return newInstance(managerProvider.get(), spanScenariosManagerProvider.get(), portfolioReportSharedStateProvider.get(), checkboxCellProvider, bouleColumnMetaFactoryProvider.get(), remoteDesktopPreferencesProvider.get(), riskCalculatorServiceProvider.get());
  }

  public static CapitalRequirementsTable_Factory create(Provider<CapitalRequirementsManager> managerProvider, Provider<SpanScenariosManager> spanScenariosManagerProvider, Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider, Provider<PortfolioCheckboxTreeCell> checkboxCellProvider, Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider, Provider<RiskCalculatorService> riskCalculatorServiceProvider) {
    return new CapitalRequirementsTable_Factory(managerProvider, spanScenariosManagerProvider, portfolioReportSharedStateProvider, checkboxCellProvider, bouleColumnMetaFactoryProvider, remoteDesktopPreferencesProvider, riskCalculatorServiceProvider);
  }

  public static CapitalRequirementsTable newInstance(CapitalRequirementsManager manager, SpanScenariosManager spanScenariosManager, PortfolioReportSharedState portfolioReportSharedState, Provider<PortfolioCheckboxTreeCell> checkboxCellProvider, BouleColumnMetaFactory bouleColumnMetaFactory, Supplier<RemoteDesktopPreferences> remoteDesktopPreferences, RiskCalculatorService riskCalculatorService) {
    return new CapitalRequirementsTable(manager, spanScenariosManager, portfolioReportSharedState, checkboxCellProvider, bouleColumnMetaFactory, remoteDesktopPreferences, riskCalculatorService);
  }
}
