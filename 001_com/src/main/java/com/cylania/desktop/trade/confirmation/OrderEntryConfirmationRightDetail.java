/*
 * Lays out the right-hand column of the order confirmation view as a vertical stack of rows: NBBO
 * details, order type, time in force, estimated trade cost, the transaction cost breakdown and the
 * estimated buying power effect. The type, TIF and cost rows are refreshed when the controller
 * fires an INVALIDATE event, which happens each time confirmation is entered. The buying power row
 * follows the controller's buyingPowerResult property and is hidden while that property is null.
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

import javafx.beans.value.ObservableValue;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;

import static com.cylania.util.OrderEntryFormatUtil.formatEstimatedBPEffect;
import static com.cylania.util.OrderEntryFormatUtil.formatEstimatedTradeCost;
import static com.cylania.util.OrderEntryFormatUtil.formatTimeInForceSummary;
import static com.cylania.util.OrderEntryFormatUtil.formatTypeSummary;
import static com.cylania.javafx.util.NodeUtil.addStyleClass;
import static com.cylania.javafx.util.NodeUtil.build;

public class OrderEntryConfirmationRightDetail extends VBox {

    public static final String CSS_STYLE = "order-entry-confirmation-detail-right";
    private static final String ROW_STYLE = "order-entry-confirmation-detail-row";
    private static final String VALUE_STYLE = "order-entry-confirmation-detail-right-value";
    public static final String PRIMARY_COST_STYLE = "order-entry-confirmation-detail-right-primary-cost";

    private final OrderEntryNbboDetails nbboDetails;
    private final Text typeSummaryText = addStyleClass(new PlainText(), VALUE_STYLE);
    private final TextLeftGraphicRightLabel typeHeader = addStyleClass(new TextLeftGraphicRightLabel("Type", typeSummaryText), ROW_STYLE);

    private final Text timeInForceText = addStyleClass(new PlainText(), VALUE_STYLE);
    private final TextLeftGraphicRightLabel timeInForceHeader = addStyleClass(new TextLeftGraphicRightLabel("TIF", timeInForceText), ROW_STYLE);

    private final CostTextFlow estimatedCost = addStyleClass(new CostTextFlow(), PRIMARY_COST_STYLE);
    /**
     * The content display is RIGHT with a zero gap, so the formatted cost text sits directly to
     * the left of the cost flow.
     */
    private final Label estimatedCostLabel = build(new Label(null, estimatedCost), lbl -> {
        lbl.setContentDisplay(ContentDisplay.RIGHT);
        lbl.setGraphicTextGap(0.0);
    });
    private final TextLeftGraphicRightLabel estimatedCostHeader = addStyleClass(new TextLeftGraphicRightLabel("Est. Trade Cost", estimatedCostLabel), ROW_STYLE);

    private final OrderEntryTransactionCostDetail costDetail;

    @SuppressWarnings("FieldCanBeLocal")
    private final Text buyingPower = addStyleClass(new PlainText(), "numeric-value", VALUE_STYLE);
    @SuppressWarnings("FieldCanBeLocal")
    private final Text buyingPowerEffect = addStyleClass(new PlainText(), "direction-text");
    private final TextFlow buyingPowerTextFlow = new TextFlow(buyingPower, new Text(" "), buyingPowerEffect);
    private final TextLeftGraphicRightLabel buyingPowerHeader = addStyleClass(new TextLeftGraphicRightLabel("Est. BP Effect", buyingPowerTextFlow), ROW_STYLE);

    private final OrderConfirmationController orderConfirmationController;
    /**
     * Held in a field so the exact observer instance registered with the controller could later be
     * passed to removeObserver.
     */
    private final Observer<OrderConfirmationEvent> handleInvalidateRequest = event -> invalidate();

    @Inject
    public OrderEntryConfirmationRightDetail(OrderConfirmationController confirmationController, OrderEntryNbboDetails nbboDetails) {
        this.orderConfirmationController = confirmationController;

        orderConfirmationController.addObserver(OrderConfirmationEvent.Type.INVALIDATE, handleInvalidateRequest);

        orderConfirmationController.buyingPowerResultProperty().addListener((observable, oldValue, newValue) -> handleBuyingPowerResultChanged(observable, oldValue, newValue));

        this.nbboDetails = addStyleClass(nbboDetails, ROW_STYLE);
        this.costDetail = addStyleClass(new OrderEntryTransactionCostDetail(orderConfirmationController), ROW_STYLE);

        // The order of children sets the top-to-bottom order of the rows.
        getChildren().setAll(this.nbboDetails,
                typeHeader,
                timeInForceHeader,
                estimatedCostHeader,
                costDetail,
                buyingPowerHeader
        );
    }

    /**
     * A null result, which the controller sets whenever a new preflight starts or confirmation
     * ends, hides the flow. Being only invisible, the flow keeps its layout space and its last
     * text. Otherwise the effect label and currency value are filled from the impact Cost, and the
     * value text's direction styling is updated from that cost's gain field.
     */
    private void handleBuyingPowerResultChanged(ObservableValue<? extends BuyingPowerResult> observable, BuyingPowerResult oldValue, BuyingPowerResult newValue) {
        if (null == newValue) {
            buyingPowerTextFlow.setVisible(false);
            return;
        }

        buyingPowerTextFlow.setVisible(true);
        Cost impact = newValue.getImpact();
        buyingPower.setText(formatEstimatedBPEffect(impact.getEffect()));
        buyingPowerEffect.setText(NumberFormatUtil.currency(impact.getValue()));
        NumericDirectionHelper.updateDirection(buyingPowerEffect, impact, CostFormatUtil.Field.gain);
    }

    /**
     * Type and time in force are always refreshed from the current order entry. If there are no
     * cost details, the cost shows Cost.ZERO and the label text is cleared before returning early.
     */
    private void invalidate() {
        OrderEntry orderEntry = orderConfirmationController.getOrderEntry();

        typeSummaryText.setText(formatTypeSummary(orderEntry));
        timeInForceText.setText(formatTimeInForceSummary(orderEntry));

        OrderEntryUtil.TotalCostDetails totalCostDetails = orderConfirmationController.getTotalLimitCostDetails();

        if (null == totalCostDetails) {
            estimatedCost.setCost(Cost.ZERO);
            estimatedCostLabel.setText(null);
            return;
        }

        estimatedCost.setCost(totalCostDetails.getTotal());
        estimatedCostLabel.setText(formatEstimatedTradeCost(totalCostDetails, orderEntry, false));
    }
}
