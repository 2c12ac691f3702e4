/*
 * Column header cell for the symbol column: it wraps a PortfolioRiskAnalysisHeaderColumnHeaderView
 * built from the manager and sets it once as its graphic, with no per-item updates.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;

public class PortfolioRiskAnalysisHeaderColumnHeaderCell
        extends SimpleTableCell<BasePortfolioRiskAnalysisRowEntry> {

    private final PortfolioRiskAnalysisHeaderColumnHeaderView headerView;

    public PortfolioRiskAnalysisHeaderColumnHeaderCell(PortfolioAnalysisManager portfolioAnalysisManager) {
        headerView = new PortfolioRiskAnalysisHeaderColumnHeaderView(portfolioAnalysisManager);
        setGraphic(headerView);
    }
}
