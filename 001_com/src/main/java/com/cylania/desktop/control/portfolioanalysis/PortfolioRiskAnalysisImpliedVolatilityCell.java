/*
 * Renders the implied volatility column of the portfolio risk analysis table, choosing for each
 * row between an editable percent input, an expiration header cell, or nothing. Security rows bind
 * the one shared input field to the row's stepper helper and show it inside a styled stack pane.
 * Option expiration header rows reuse one expiration cell. Empty, null and other row kinds clear
 * both text and graphic.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.util.Percent;
import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;
import tasty.ui.portfolioanalysis.OptionExpirationHeaderRowEntry;
import tasty.ui.portfolioanalysis.SecurityEntryRowEntry;

public class PortfolioRiskAnalysisImpliedVolatilityCell extends SimpleTableCell<BasePortfolioRiskAnalysisRowEntry> {

    private final PortfolioRiskAnalysisInputStackPane<Percent, PercentInputField> impliedVolatilityStackPane;
    private final OptionExpirationImpliedVolatilityCell expirationCell;

    private final static String CSS_CLASS = "numeric-value";

    /**
     * Each cell creates one input field and one stack pane and reuses them for every item it
     * shows, so each update rebinds the field's stepper helper rather than building new controls.
     */
    private final PercentInputField inputField = new PercentInputField();

    public PortfolioRiskAnalysisImpliedVolatilityCell() {
        expirationCell=new OptionExpirationImpliedVolatilityCell();
        impliedVolatilityStackPane = new PortfolioRiskAnalysisInputStackPane<Percent, PercentInputField>(inputField);
        impliedVolatilityStackPane.getStyleClass().add(CSS_CLASS);


    }


    @Override
    protected void updateItem(BasePortfolioRiskAnalysisRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        if (empty || null == item) {
            setGraphic(null);
            setText(null);
        } else if(item instanceof SecurityEntryRowEntry){
            final SecurityEntryRowEntry rowEntry = (SecurityEntryRowEntry) item;

            // Per the helper below, a row whose security is present and not option-like is
            // blanked. A row with no security entry falls through and still gets the input.
            if (isOptionLike(rowEntry)) {
                setText(null);
                setGraphic(null);

                return;
            }
            inputField.setPercentStepperHelper(rowEntry.getImpliedVolatilityHelper());
            setGraphic(impliedVolatilityStackPane);
        }else if (item instanceof OptionExpirationHeaderRowEntry) {
            final OptionExpirationHeaderRowEntry rowEntry = (OptionExpirationHeaderRowEntry) item;
            expirationCell.setExpirationEntry(rowEntry);
            setGraphic(expirationCell);


        }else {
            setText(null);
            setGraphic(null);
                }
    }


    // True when the entry has a security that is not option-like, so no implied volatility input is shown.
    private static boolean isOptionLike(SecurityEntryRowEntry rowEntry) {
        return null != rowEntry.getSecurityEntry() && !rowEntry.getSecurityEntry().isOptionLike();
    }

}
