/*
 * Table cell for the symbol column that shows a different view for each kind of row entry. One
 * instance of each view is created with the cell and reused: updateItem checks the entry's type,
 * hands the entry to the matching view and makes that view the cell's only graphic. Totals rows
 * show plain text instead. Empty, null or unknown entries clear the cell, and unknown types are
 * also logged.
 */
package com.cylania.desktop.control.portfolioanalysis;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;
import tasty.ui.portfolioanalysis.OptionExpirationHeaderRowEntry;
import tasty.ui.portfolioanalysis.OrderEntryLegRowEntry;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;
import tasty.ui.portfolioanalysis.PortfolioRiskAnalysisTotalRow;
import tasty.ui.portfolioanalysis.PositionEntryRowEntry;
import tasty.ui.portfolioanalysis.UnderlyingEvaluationPriceRowEntry;
import tasty.ui.portfolioanalysis.UnderlyingHeaderRowEntry;
import tasty.ui.portfolioanalysis.UnderlyingStatsTotalRowEntry;

public class PortfolioRiskAnalysisHeaderCell
        extends SimpleTableCell<BasePortfolioRiskAnalysisRowEntry>  {

    private static final Logger logger =
            LoggerFactory.getLogger(PortfolioRiskAnalysisHeaderCell.class);

    public static final String CSS_CLASS = "portfolio-analysis-header";
    public static final String SEPARATOR_CSS_CLASS = "portfolio-analysis-header-separator";

    private static final String TOTAL_HEADER = "Total";

    /**
     * Per-cell view instances that are rebound to each new entry, not recreated, when the cell is
     * reused for another row.
     */
    private final OrderLegStepperPillView orderLegStepperPillView = new OrderLegStepperPillView();

    private final PortfolioRiskAnalysisPriceHeaderViewCell priceHeader =
            new PortfolioRiskAnalysisPriceHeaderViewCell();

	private final PortfolioRiskAnalysisUnderlyingHeader underlyingHeader;
	private final PortfolioAnalysisManager portfolioAnalysisManager;

	private PortfolioRiskAnalysisSecurityHeaderViewCell securityHeader =
	        new PortfolioRiskAnalysisSecurityHeaderViewCell();

	private final Label totalLabel = NodeUtil.addStyleClass(new Label(TOTAL_HEADER),
            "portfolio-analysis-header-total");
    private final OptionExpirationCell expirationCell;

    /**
     * Package-private; built through the cell factory set in
     * PortfolioRiskAnalysisColumnFactory.createHeaderCell.
     */
    PortfolioRiskAnalysisHeaderCell(PortfolioAnalysisManager portfolioAnalysisManager) {
		this.expirationCell = new OptionExpirationCell();
        this.portfolioAnalysisManager = portfolioAnalysisManager;

        getStyleClass().add(CSS_CLASS);
        underlyingHeader = new PortfolioRiskAnalysisUnderlyingHeader(portfolioAnalysisManager);
    }

    @Override
    protected void updateItem(BasePortfolioRiskAnalysisRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        // The type checks run in this order, so an entry that matched more than one type would get
        // the first matching view.
        if (!empty && null != item) {
            if (item instanceof UnderlyingHeaderRowEntry) {

                underlyingHeader.setUnderlyingHeaderRowEntry(
                        (UnderlyingHeaderRowEntry) item);
                // Text left from an earlier totals row is not cleared in these branches;
                // GRAPHIC_ONLY keeps it hidden.
                setGraphic(underlyingHeader);
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            } else if (item instanceof UnderlyingEvaluationPriceRowEntry) {

                priceHeader.setPriceRowEntry((UnderlyingEvaluationPriceRowEntry) item);
                setGraphic(priceHeader);
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            } else if (item instanceof UnderlyingStatsTotalRowEntry) {

                setGraphic(totalLabel);
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            } else if (item instanceof OptionExpirationHeaderRowEntry) {

                expirationCell.setRowEntry((OptionExpirationHeaderRowEntry) item);
                setGraphic(expirationCell);
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            } else if (item instanceof PositionEntryRowEntry) {

                securityHeader.setPositionRowEntry(
                        (PositionEntryRowEntry) item);
                setGraphic(securityHeader);
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            } else if (item instanceof OrderEntryLegRowEntry) {

                orderLegStepperPillView.setRowEntry((OrderEntryLegRowEntry) item);
                setGraphic(orderLegStepperPillView);
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            } else if (item instanceof PortfolioRiskAnalysisTotalRow) {

                // Only this branch shows text. A graphic from earlier reuse is cleared so that
                // RIGHT does not place it beside "TOTALS".
                setGraphic(null);
                setText("TOTALS");
                setContentDisplay(ContentDisplay.RIGHT);
            } else {
                // Clears the cell so it shows nothing, rather than content from the row it showed
                // before.
                logger.warn("Unknown Portfolio Risk Analysis row type: {}", item.getClass());
                setGraphic(null);
                setText(null);
            }
        } else {
            // Reused empty cells must drop their old content, or they would keep showing a
            // previous row's view.
            setGraphic(null);
            setText(null);
        }
    }
}
