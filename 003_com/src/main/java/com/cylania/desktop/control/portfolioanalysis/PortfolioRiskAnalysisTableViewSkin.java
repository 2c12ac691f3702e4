/*
 * Skins the portfolio risk analysis table by supplying header and footer rows to
 * ElevatedFooterTableSkin, passing the footer style class up through the constructor. Each getter
 * builds its row on the first call from the inherited tableView, adds a style class, stores the
 * row in the inherited field and returns that same row on later calls.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.javafx.control.ElevatedFooterTableSkin;
import com.cylania.javafx.control.SimpleTableHeaderRow;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;

public class PortfolioRiskAnalysisTableViewSkin extends ElevatedFooterTableSkin<BasePortfolioRiskAnalysisRowEntry> {

    private static final String FOOTER_CSS = "portfolio-analysis";

    public PortfolioRiskAnalysisTableViewSkin(SimpleTableView<BasePortfolioRiskAnalysisRowEntry> tableView) {
        super(tableView, FOOTER_CSS);
    }

    @Override
    protected SimpleTableRow<BasePortfolioRiskAnalysisRowEntry> getHeaderRow() {
        if (null == this.header) {
            SimpleTableHeaderRow tableHeaderRow = new SimpleTableHeaderRow(this.tableView);
            this.header = tableHeaderRow;
            tableHeaderRow.getStyleClass().add("portfolio-analysis-row-header");
        }

        return this.header;
    }

    @Override
    protected SimpleTableRow<BasePortfolioRiskAnalysisRowEntry> getFooterRow() {
        if (null == this.footer) {
            // The footer is an account totals row, not a plain row, and it gets FOOTER_CSS, the
            // same class handed to the superclass constructor.
            this.footer = new PortfolioRiskAnalysisAccountTotalsRow(this.tableView);
            this.footer.getStyleClass().add(FOOTER_CSS);
        }

        return this.footer;
    }
}
