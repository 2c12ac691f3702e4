/*
 * Builds PortfolioRiskAnalysisBetaWeightSymbolField instances for Dagger from two stored
 * providers. get resolves the session at once on each call. It hands over the symbol search
 * provider itself, so the field can obtain search fields later. create wraps the providers in a
 * factory, and newInstance calls the constructor directly.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.net.AppSession;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PortfolioRiskAnalysisBetaWeightSymbolField_Factory implements Factory<PortfolioRiskAnalysisBetaWeightSymbolField> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<SymbolSearchField> symbolSearchFieldProvider;

  public PortfolioRiskAnalysisBetaWeightSymbolField_Factory(Provider<AppSession> appSessionProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    this.appSessionProvider = appSessionProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
  }

  @Override
  public PortfolioRiskAnalysisBetaWeightSymbolField get() {
    // Each call builds a new field and looks up the session again through
    // appSessionProvider.get(). Whether that returns a shared session depends on how the provider
    // is bound.
    return newInstance(appSessionProvider.get(), symbolSearchFieldProvider);
  }

  public static PortfolioRiskAnalysisBetaWeightSymbolField_Factory create(
      Provider<AppSession> appSessionProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new PortfolioRiskAnalysisBetaWeightSymbolField_Factory(appSessionProvider, symbolSearchFieldProvider);
  }

  public static PortfolioRiskAnalysisBetaWeightSymbolField newInstance(AppSession appSession,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    // Lets callers pass a session they already hold, without going through a session provider.
    return new PortfolioRiskAnalysisBetaWeightSymbolField(appSession, symbolSearchFieldProvider);
  }
}
