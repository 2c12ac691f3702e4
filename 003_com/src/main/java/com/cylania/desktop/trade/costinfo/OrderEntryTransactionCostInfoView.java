/*
 * Shows the loaded cost details for one order. It stacks an explanatory text with a fees link, the
 * symbol, an Immediate Costs breakdown from the fee calculation, an Estimated Closing Costs
 * breakdown from the closing fee calculation, a margin interest rate section and a Total row. All
 * values are read from the PreflightResult once in the constructor, and nothing here listens for
 * later changes. Children stack vertically with 10 px padding and spacing, in the order added at
 * the end of the constructor.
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

public class OrderEntryTransactionCostInfoView extends VBox
{
    @SuppressWarnings({ "HardcodedFileSeparator", "WeakerAccess" })
    public static final String CSS_CLASS = "cost-info-body";
    /**
     * Shared by the symbol label, the total row and the total value so they style alike; the
     * sections use SECTION_CSS_CLASS instead.
     */
    private static final String LABEL_CSS_CLASS = CSS_CLASS + "-label";
    private static final String SECTION_CSS_CLASS = CSS_CLASS + "-section";

    /**
     * The two explanation parts surround the fees link, which sits between them in the TextFlow.
     */
    private static final String INITIAL_EXPLANATION_TEXT =
        "These numbers are based on your order levels, using the calculations on our ";
    private static final String FINAL_EXPLANATION_TEXT =
        " page. The final numbers may vary due to price change between order and execution.";

    private final TextFlow explanationText;
    private final Label symbolLabel = NodeUtil.addStyleClass(new Label(), LABEL_CSS_CLASS);
    private final CostInfoBreakdownView immediateCostsBreakdown;
    private final CostInfoBreakdownView estimatedClosingCostsDropdown;
    private final MarginInterestRateView marginInterestRateLabel;
    private final TextLeftGraphicRightLabel totalLabel;
    private final Label totalValueLabel = NodeUtil.addStyleClass(new Label(), LABEL_CSS_CLASS);


    public OrderEntryTransactionCostInfoView(PreflightResult preflightResult, String symbol) {
        // ExternalLink receives the HostServices from DesktopApp.CONFIG, the JavaFX service for
        // opening documents outside the application.
        ExternalLink feesLink = new ExternalLink(DesktopApp.CONFIG.getHostServices());
        feesLink.setHref("https://broker.example/commissions-and-fees/");
        feesLink.getStyleClass().add(CSS_CLASS + "-hyperlink");

        this.explanationText = NodeUtil.addStyleClass(new TextFlow(
                new PlainText(INITIAL_EXPLANATION_TEXT),
                DesktopDisclaimerUtil.linkWithText(feesLink, "commissions & fees"),
                new PlainText(FINAL_EXPLANATION_TEXT)),
            CSS_CLASS + "-text");

        symbolLabel.setText(symbol);

        // Both breakdowns use the same CostInfoBreakdownView; only the fee calculation and the
        // header name differ.
        immediateCostsBreakdown = NodeUtil.addStyleClass(
            new CostInfoBreakdownView(preflightResult.getFeeCalculation(), "Immediate Costs"), SECTION_CSS_CLASS);

        estimatedClosingCostsDropdown = NodeUtil.addStyleClass(
            new CostInfoBreakdownView(preflightResult.getClosingFeeCalculation(), "Estimated Closing Costs"),
            SECTION_CSS_CLASS);

        marginInterestRateLabel = NodeUtil.addStyleClass(new MarginInterestRateView(), SECTION_CSS_CLASS);

        // totalValueLabel is the graphic on the right of the Total text, so setting its text
        // afterwards updates this row.
        totalLabel = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("Total", totalValueLabel), LABEL_CSS_CLASS);

        // Writes into totalValueLabel, which already exists because field initializers run before
        // the constructor body.
        setTotalValue(preflightResult);

        setPadding(new Insets(10));
        setSpacing(10);

        getChildren().addAll(explanationText,
                             symbolLabel,
                             immediateCostsBreakdown,
                             estimatedClosingCostsDropdown,
                             marginInterestRateLabel,
                             totalLabel);
    }


    /**
     * Formats the preflight total as currency and passes the cost's isDebit() flag to the
     * formatter. When getTotalFeeCalculation() returns null the method returns early and the value
     * label keeps its initial text.
     */
    private void setTotalValue(PreflightResult preflightResult) {
        if (preflightResult.getTotalFeeCalculation() == null) return;

        Cost totalValue = preflightResult.getTotalFeeCalculation();
        if (totalValue == null) totalValue = Cost.ZERO;
        totalValueLabel.setText(CostFormatUtil.currency(totalValue, totalValue.isDebit()));
    }
}
