/*
 * Vertical JavaFX column showing the confirmed order's type, time in force, estimated trade cost,
 * a fee breakdown row and the estimated buying-power effect. It has no public update methods and
 * refreshes itself from the OrderConfirmationController it receives. An INVALIDATE observer
 * refreshes the order summary and cost, and a property listener refreshes the buying-power result.
 * The breakdown row is an OrderEntryTransactionCostDetail built on the same controller, so both
 * views read one shared confirmation state.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.boule.Observer;
import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.trade.event.OrderConfirmationEvent;
import com.cylania.orderEntry.model.BuyingPowerResult;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.OrderEntryFormatUtil;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.NodeUtil;

public class OrderEntryConfirmationRightDetail extends VBox {
    public static final String CSS_STYLE = "order-entry-confirmation-detail-right";
    private static final String ROW_STYLE = "order-entry-confirmation-detail-row";
    private static final String VALUE_STYLE = "order-entry-confirmation-detail-right-value";
    /**
     * OrderEntryTransactionCostDetail also applies PRIMARY_COST_STYLE to its total, so both
     * primary cost figures share one style class.
     */
    public static final String PRIMARY_COST_STYLE = "order-entry-confirmation-detail-right-primary-cost";

    /**
     * Each row pairs a caption on the left with a value node on the right; the value nodes are
     * kept as fields so the handlers can rewrite their text in place.
     */
    private final Text typeSummaryText = NodeUtil.addStyleClass(
        new PlainText(),
        VALUE_STYLE
    );
    private final TextLeftGraphicRightLabel typeHeader = NodeUtil.addStyleClass(
            new TextLeftGraphicRightLabel("Type", typeSummaryText),
            ROW_STYLE
    );

    private final Text timeInForceText = NodeUtil.addStyleClass(
            new PlainText(),
            VALUE_STYLE
    );
    private final TextLeftGraphicRightLabel timeInForceHeader = NodeUtil.addStyleClass(
            new TextLeftGraphicRightLabel("TIF", timeInForceText),
            ROW_STYLE
    );


    private final CostTextFlow estimatedCost = NodeUtil.addStyleClass(
            new CostTextFlow(),
            PRIMARY_COST_STYLE
    );
    /**
     * The cost flow is the label's graphic, shown to the right of the label text with no gap, so
     * the text set in invalidate reads directly before the amount.
     */
    private final Label estimatedCostLabel = NodeUtil.build(
            new Label(null, estimatedCost),
            (lbl) -> {
                lbl.setContentDisplay(ContentDisplay.RIGHT);
                lbl.setGraphicTextGap(0.);
            }
    );
    private final TextLeftGraphicRightLabel estimatedCostHeader = NodeUtil.addStyleClass(
            new TextLeftGraphicRightLabel("Est. Trade Cost", estimatedCostLabel),
        ROW_STYLE
    );

    private final OrderEntryTransactionCostDetail costDetail;

    private final Text buyingPower = NodeUtil.addStyleClass(
            new PlainText(),
            "numeric-value",
            VALUE_STYLE
    );
    private final Text buyingPowerEffect = NodeUtil.addStyleClass(
        new PlainText(),
        "direction-text"
    );
    /**
     * The effect text and the amount sit in one flow separated by a space, and the handler hides
     * or shows the whole flow as a unit.
     */
    private final TextFlow buyingPowerTextFlow = new TextFlow(
        buyingPower,
        new Text(" "),
        buyingPowerEffect
    );
    private final TextLeftGraphicRightLabel buyingPowerHeader = NodeUtil.addStyleClass(
            new TextLeftGraphicRightLabel("Est. BP Effect", buyingPowerTextFlow),
        ROW_STYLE
    );

    private final OrderConfirmationController orderConfirmationController;

    @Inject
    public OrderEntryConfirmationRightDetail(OrderConfirmationController confirmationController) {
        orderConfirmationController = confirmationController;
        // handleInvalidateRequest is declared further down, but instance field initialisers run
        // before the constructor body, so it is already non-null when registered here.
        orderConfirmationController.addObserver(OrderConfirmationEvent.Type.INVALIDATE, handleInvalidateRequest);
        orderConfirmationController.buyingPowerResultProperty()
                .addListener((observable, oldValue, newValue) -> handleBuyingPowerResultChanged(observable, oldValue, newValue));
        this.costDetail = NodeUtil.addStyleClass(
                new OrderEntryTransactionCostDetail(orderConfirmationController),
                ROW_STYLE
        );

        getChildren().setAll(
            typeHeader,
            timeInForceHeader,
            estimatedCostHeader,
            costDetail,
            buyingPowerHeader
        );
    }

    private void handleBuyingPowerResultChanged(
            final ObservableValue<? extends BuyingPowerResult> observable,
            final BuyingPowerResult oldValue,
            final BuyingPowerResult newValue
    ) {
        // A null result only hides the flow and keeps the old texts; the next non-null result
        // overwrites them before they are seen again.
        if (null == newValue) {
            buyingPowerTextFlow.setVisible(false);
            return;
        }

        buyingPowerTextFlow.setVisible(true);

        Cost impact = newValue.getImpact();
        // The effect text goes into buyingPower and the currency amount into buyingPowerEffect;
        // only the amount is given a direction style, based on the impact's gain field.
        buyingPower.setText(OrderEntryFormatUtil.formatEstimatedBPEffect(impact.getEffect()));
        buyingPowerEffect.setText(NumberFormatUtil.currency(impact.getValue()));
        NumericDirectionHelper.updateDirection(buyingPowerEffect, impact, CostFormatUtil.Field.gain);
    }

    // global event handlers
    private final Observer<OrderConfirmationEvent> handleInvalidateRequest = (event) -> invalidate();

    /**
     * Runs on each INVALIDATE event and re-reads the order entry; the type and time-in-force rows
     * are updated even when no cost details exist.
     */
    private void invalidate() {
        OrderEntry orderEntry = orderConfirmationController.getOrderEntry();

        typeSummaryText.setText(OrderEntryFormatUtil.formatTypeSummary(orderEntry));

        timeInForceText.setText(OrderEntryFormatUtil.formatTimeInForceSummary(orderEntry));

        OrderEntryUtil.TotalCostDetails totalCostDetails = orderConfirmationController.getTotalLimitCostDetails();
        // Without cost details the amount shows zero and the label text is cleared, so no estimate
        // from an earlier order stays visible.
        if (null == totalCostDetails) {
            estimatedCost.setCost(Cost.ZERO);
            estimatedCostLabel.setText(null);
            return;
        }

        estimatedCost.setCost(totalCostDetails.getTotal());

        estimatedCostLabel.setText(
            OrderEntryFormatUtil.formatEstimatedTradeCost(totalCostDetails, orderEntry, false)
        );
    }
}
