/*
 * Beta-weight symbol field for the portfolio risk analysis view. It keeps its parent's session and
 * symbol-search setup, fixes the preferred width at 90, and lays out only the symbol search field.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.desktop.appsettings.AccountBetaWeightSettingsField;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.net.AppSession;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;

public class PortfolioRiskAnalysisBetaWeightSymbolField extends AccountBetaWeightSettingsField {
  @Inject
  public PortfolioRiskAnalysisBetaWeightSymbolField(AppSession appSession,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    super(appSession, symbolSearchFieldProvider);
    setPrefWidth(90);
  }
  
  @Override
  protected void layoutChildren() {
    var insetsHelper = InsetsHelper.create(this);
    // The field starts at the left content edge, with its width set to the preferred width of 90.
    insetsHelper.leftToRight(symbolSearchField, insetsHelper.contentX, getPrefWidth());
  }
}
