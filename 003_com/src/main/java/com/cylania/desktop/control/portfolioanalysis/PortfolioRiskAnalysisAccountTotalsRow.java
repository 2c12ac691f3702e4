/*
 * Footer row of the portfolio risk analysis table; it differs from SimpleTableFooterRow only by
 * its skin, which builds the per-slice totals cells.
 */
package com.cylania.desktop.control.portfolioanalysis;

import javafx.scene.control.Skin;

import com.cylania.javafx.control.SimpleTableFooterRow;
import com.cylania.javafx.control.SimpleTableView;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;

public class PortfolioRiskAnalysisAccountTotalsRow
    extends SimpleTableFooterRow<BasePortfolioRiskAnalysisRowEntry> {

  public PortfolioRiskAnalysisAccountTotalsRow(
      SimpleTableView<BasePortfolioRiskAnalysisRowEntry> tableView) {
    super(tableView);
  }

  protected Skin<?> createDefaultSkin() {
    return new PortfolioRiskAnalysisAccountTotalsRowSkin(this);
  }
}
