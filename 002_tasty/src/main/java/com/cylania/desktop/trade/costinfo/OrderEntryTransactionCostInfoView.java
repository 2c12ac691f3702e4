/*
 * Lays out the loaded cost information for one order as a vertical stack. The stack holds an
 * explanatory sentence with a fees link, the symbol, the immediate-costs breakdown built from the
 * preflight's fee calculation, a margin interest section and a total row. All values are read once
 * from the completed preflight in the constructor.
 */
package com.cylania.desktop.trade.costinfo;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ExternalLink;
import com.cylania.desktop.trade.costinfo.control.MarginInterestRateView;
import com.cylania.desktop.util.DesktopDisclaimerUtil;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.util.CostFormatUtil;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextFlow;

import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.NodeUtil;

public class OrderEntryTransactionCostInfoView extends VBox {

    public static final String CSS_CLASS = "cost-info-body";
    private static final String LABEL_CSS_CLASS = "cost-info-body-label";
    private static final String SECTION_CSS_CLASS = "cost-info-body-section";
    private static final String INITIAL_EXPLANATION_TEXT = "These numbers are based on your order levels, using the calculations on our ";
    private static final String FINAL_EXPLANATION_TEXT = " page. The final numbers may vary due to price change between order and execution.";

    private final TextFlow explanationText;
    private final Label symbolLabel;
    private final CostInfoBreakdownView immediateCostsBreakdown;
    private final MarginInterestRateView marginInterestRateLabel;
    private final TextLeftGraphicRightLabel totalLabel;

    private final Label totalValueLabel;

    /**
     * Creates the cost information view from a completed preflight
     */
    public OrderEntryTransactionCostInfoView(PreflightResult preflightResult, String symbol) {
        // Created first because both the total row built below and setTotalValue write into this
        // label.
        totalValueLabel = NodeUtil.addStyleClass(new Label(), LABEL_CSS_CLASS);

        // The link opens through the application's host services, and the TextFlow wraps it
        // between the two plain sentences so they read as one line of text.
        ExternalLink feesLink = new ExternalLink(DesktopApp.CONFIG.getHostServices());
        feesLink.setHref("https://www.brokerage.example/commissions-and-fees/");
        feesLink.getStyleClass().add("cost-info-body-hyperlink");
        explanationText = NodeUtil.addStyleClass(new TextFlow(
                new PlainText(INITIAL_EXPLANATION_TEXT),
                DesktopDisclaimerUtil.linkWithText(feesLink, "commissions & fees"),
                new PlainText(FINAL_EXPLANATION_TEXT)
        ), "cost-info-body-text");

        symbolLabel = NodeUtil.addStyleClass(new Label(), LABEL_CSS_CLASS);
        symbolLabel.setText(symbol);

        // The label "Immediate Costs" becomes the header text of the top collapsible row in the
        // breakdown.
        immediateCostsBreakdown = NodeUtil.addStyleClass(new CostInfoBreakdownView(preflightResult.getFeeCalculation(), "Immediate Costs"), SECTION_CSS_CLASS);
        marginInterestRateLabel = NodeUtil.addStyleClass(new MarginInterestRateView(), SECTION_CSS_CLASS);
        totalLabel = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("Total", totalValueLabel), LABEL_CSS_CLASS);
        // Called after the total row exists, so the formatted value appears inside it.
        setTotalValue(preflightResult);

        // Go live
        setPadding(new Insets(10));
        setSpacing(10);
        // The order of the children is the on-screen order from top to bottom.
        getChildren().addAll(explanationText, symbolLabel, immediateCostsBreakdown, marginInterestRateLabel, totalLabel);
    }

    /**
     * Shows the total fee calculation of the preflight, if there is one.
     */
    private void setTotalValue(PreflightResult preflightResult) {
        // With no total fee calculation, the method returns early and the total label keeps its
        // empty text.
        if (preflightResult.getTotalFeeCalculation() == null) {
            return;
        }

        Cost totalValue = preflightResult.getTotalFeeCalculation();
        if (totalValue == null) {
            totalValue = Cost.ZERO;
        }

        // The debit flag is passed along so the currency formatting can reflect whether the total
        // is a charge or a credit.
        totalValueLabel.setText(CostFormatUtil.currency(totalValue, totalValue.isDebit()));
    }
}
