/*
 * Builds the right-hand column of the order confirmation from top to bottom: NBBO details, order
 * type, a time-in-force row that may share its space with a trading-session field, estimated trade
 * cost, a transaction cost breakdown and the estimated buying-power effect. Type and cost texts
 * are refreshed from the controller's current order entry each time the controller raises an
 * INVALIDATE event. The buying-power row follows the controller's buyingPowerResult property, and
 * the cost row is hidden for futures-contract-only orders. The nested time-in-force row tracks the
 * order entry property itself and lays its two fields side by side, or gives the whole width to
 * time in force when the session field is hidden.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.boule.Observer;
import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.trade.event.OrderConfirmationEvent;
import com.cylania.orderEntry.model.BuyingPowerResult;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.TradingHours;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.OrderEntryFormatUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class OrderEntryConfirmationRightDetail extends VBox {

    public static final String CSS_STYLE = "order-entry-confirmation-detail-right";
    public static final String ROW_STYLE = "order-entry-confirmation-detail-row";
    public static final String VALUE_STYLE = "order-entry-confirmation-detail-right-value";
    public static final String PRIMARY_COST_STYLE = "order-entry-confirmation-detail-right-primary-cost";

    private final OrderEntryNbboDetails nbboDetails;

    /* private fields: Details */
    private final Text typeSummaryText = NodeUtil.addStyleClass(new PlainText(), VALUE_STYLE);
    private final TextLeftGraphicRightLabel typeHeader = NodeUtil.addStyleClass(
            new TextLeftGraphicRightLabel("Type", typeSummaryText),
            ROW_STYLE
    );

    private final TimeInForceAndTradingHoursRow timeInForceAndTradingHoursRow;

    private final Text timeInForceText = NodeUtil.addStyleClass(new PlainText(), VALUE_STYLE);
    private final TextLeftGraphicRightLabel timeInForceHeader = NodeUtil.addStyleClass(
            new TextLeftGraphicRightLabel("TIF", timeInForceText),
            ROW_STYLE
    );

    /**
     * Holds the total cost, which the enclosing label places after its formatted text with no gap,
     * because ContentDisplay.RIGHT puts the graphic to the right of the text.
     */
    private final CostTextFlow estimatedCost = NodeUtil.addStyleClass(new CostTextFlow(), PRIMARY_COST_STYLE);
    private final Label estimatedCostLabel = NodeUtil.build(
            new Label(null, estimatedCost),
            lbl -> {
                lbl.setContentDisplay(ContentDisplay.RIGHT);
                lbl.setGraphicTextGap(0);
            }
    );

    private final TextLeftGraphicRightLabel estimatedCostHeader = NodeUtil.addStyleClass(
            new TextLeftGraphicRightLabel("Est. Trade Cost", estimatedCostLabel),
            ROW_STYLE
    );
    private final OrderEntryTransactionCostDetail costDetail;

    private final Text buyingPower = NodeUtil.addStyleClass(new PlainText(), "numeric-value", VALUE_STYLE);
    private final Text buyingPowerEffect = NodeUtil.addStyleClass(new PlainText(), "direction-text");
    /**
     * The formatted effect and the currency amount are shown on one line, separated by a
     * single-space Text.
     */
    private final TextFlow buyingPowerTextFlow = new TextFlow(buyingPower, new Text(" "), buyingPowerEffect);
    private final TextLeftGraphicRightLabel buyingPowerHeader = NodeUtil.addStyleClass(
            new TextLeftGraphicRightLabel("Est. BP Effect", buyingPowerTextFlow),
            ROW_STYLE
    );

    /* private fields: Other */
    private final OrderConfirmationController orderConfirmationController;

    /**
     * Ignores the event's contents and simply re-reads every detail from the controller.
     */
    private final Observer<OrderConfirmationEvent> handleInvalidateRequest = (event) -> invalidate();

    /* constructors */
    @Inject
    public OrderEntryConfirmationRightDetail(OrderConfirmationController confirmationController,
                                             OrderEntryNbboDetails nbboDetails,
                                             Provider<OrderEntryTransactionCostDetail> costDetailProvider,
                                             OptionsTradingSessionsManager optionsTradingSessionsManager) {
        super();

        this.orderConfirmationController = confirmationController;

        // Built in the constructor rather than as a field initializer because it needs the
        // injected sessions manager and the order entry controller's time-in-force state.
        this.timeInForceAndTradingHoursRow = NodeUtil.addStyleClass(
                new TimeInForceAndTradingHoursRow(
                        optionsTradingSessionsManager,
                        confirmationController.getOrderEntryController().getOrderEntryTimeInForceState()
                ),
                ROW_STYLE
        );

        // Type and cost values change only when the controller sends an INVALIDATE event.
        orderConfirmationController.addObserver(OrderConfirmationEvent.Type.INVALIDATE, handleInvalidateRequest);

        orderConfirmationController.buyingPowerResultProperty().addListener((observable, oldValue, newValue) -> {
            handleBuyingPowerResultChanged(observable, oldValue, newValue);
        });

        this.nbboDetails = NodeUtil.addStyleClass(nbboDetails, ROW_STYLE);

        // The provider is called once here and not kept, so each view gets its own cost breakdown
        // node.
        this.costDetail = NodeUtil.addStyleClass(costDetailProvider.get(), ROW_STYLE);

        // Both visible and managed are bound, so a futures-only order hides the row and also frees
        // its space in the VBox.
        estimatedCostHeader.visibleProperty().bind(orderConfirmationController.futuresContractOnlyOrderProperty().not());
        estimatedCostHeader.managedProperty().bind(orderConfirmationController.futuresContractOnlyOrderProperty().not());

        // The binding keeps the nested row in step with the order entry controller between
        // INVALIDATE events, and invalidate also updates the row directly.
        timeInForceAndTradingHoursRow.orderEntryProperty().bind(orderConfirmationController.getOrderEntryController().orderEntryProperty());

        getChildren().setAll(
                this.nbboDetails,
                typeHeader,
                timeInForceAndTradingHoursRow,
                estimatedCostHeader,
                costDetail,
                buyingPowerHeader
        );
    }

    /* private methods */
    private void handleBuyingPowerResultChanged(ObservableValue<? extends BuyingPowerResult> observable,
                                                BuyingPowerResult oldValue,
                                                BuyingPowerResult newValue) {
        // A null result hides only the value flow and leaves the "Est. BP Effect" title in place;
        // the old texts are kept but not shown.
        if (null == newValue) {
            buyingPowerTextFlow.setVisible(false);
            return;
        }

        buyingPowerTextFlow.setVisible(true);

        // Expects a non-null impact whenever the result is non-null, since both texts read from it
        // without a check.
        Cost impact = newValue.getImpact();
        buyingPower.setText(OrderEntryFormatUtil.formatEstimatedBPEffect(impact.getEffect()));

        buyingPowerEffect.setText(NumberFormatUtil.currency(impact.getValue()));
        // Sets the direction styling on the amount text from impact, read through its gain field.
        NumericDirectionHelper.updateDirection(buyingPowerEffect, impact, CostFormatUtil.Field.gain);
    }

    /**
     * Re-reads the controller's order entry, then writes the type, time-in-force and cost values
     * in turn.
     */
    private void invalidate() {
        OrderEntry orderEntry = orderConfirmationController.getOrderEntry();
        typeSummaryText.setText(OrderEntryFormatUtil.formatTypeSummary(orderEntry));

        timeInForceText.setText(OrderEntryFormatUtil.formatTimeInForceSummary(orderEntry));
        timeInForceAndTradingHoursRow.updateDisplay(orderEntry);

        OrderEntryUtil.TotalCostDetails totalCostDetails = orderConfirmationController.getTotalLimitCostDetails();
        // Without total cost details, the cost resets to Cost.ZERO and the label text is cleared,
        // so no values from an earlier order remain.
        if (null == totalCostDetails) {
            estimatedCost.setCost(Cost.ZERO);
            estimatedCostLabel.setText(null);
            return;
        }

        estimatedCost.setCost(totalCostDetails.getTotal());
        estimatedCostLabel.setText(OrderEntryFormatUtil.formatEstimatedTradeCost(totalCostDetails, orderEntry, false));
    }

    /**
     * Row that splits its width between time in force and trading session whenever the session
     * field is visible.
     */
    private static class TimeInForceAndTradingHoursRow extends Region {

        private final TifField timeInForceField = new TifField();
        private final TradingHoursField tradingHoursField;

        private final ObjectProperty<OrderEntry> orderEntry = new SimpleObjectProperty<OrderEntry>(TimeInForceAndTradingHoursRow.this, "orderEntry");

        public TimeInForceAndTradingHoursRow(OptionsTradingSessionsManager optionsTradingSessionsManager,
                                             OrderEntryTimeInForceState timeInForceState) {
            super();

            this.tradingHoursField = new TradingHoursField(optionsTradingSessionsManager, timeInForceState);
            getChildren().setAll(timeInForceField, tradingHoursField);

            // Any change to the bound order entry updates both fields. A null entry blanks the TIF
            // text and hides the session field.
            orderEntry.addListener((observable, oldValue, newValue) -> updateDisplay(newValue));
        }

        public ObjectProperty<OrderEntry> orderEntryProperty() {
            return orderEntry;
        }

        /**
         * Called both by the listener and by invalidate; TradingHoursField.setOrderEntry decides
         * session visibility before the next layout pass reads it.
         */
        public void updateDisplay(OrderEntry orderEntry) {
            timeInForceField.setOrderEntry(orderEntry);
            tradingHoursField.setOrderEntry(orderEntry);
        }

        @Override
        protected void layoutChildren() {
            InsetsHelper helper = InsetsHelper.create(this);
            if (tradingHoursField.isVisible()) {
                double x = helper.contentX;
                // Each field gets half the content width less 10px. For example, with 400px of
                // content each field is 190px wide, leaving 20px that goes to neither field.
                double halfWidth = helper.getContentWidth() / 2.0 - 10.0;
                helper.leftToRight(timeInForceField, x, halfWidth);

                x = helper.getRightToLeftStart();
                helper.rightToLeft(tradingHoursField, x, halfWidth);

            } else {
                double x = helper.contentX;
                helper.leftToRight(timeInForceField, x, helper.getContentWidth());
                // The hidden session field is sized to zero at the origin while time in force
                // takes the full content width.
                tradingHoursField.resizeRelocate(0, 0, 0, 0);
            }

        }
    }

    /**
     * Label titled TIF whose value is blank for a null order entry and otherwise the formatted
     * time-in-force summary.
     */
    private static class TifField extends TextLeftGraphicRightLabel {

        private final Text tifText = NodeUtil.addStyleClass(new PlainText(), VALUE_STYLE);

        public TifField() {
            // The graphic is set after super because the tifText field is not yet initialised
            // while the super constructor runs.
            super("TIF", null);

            setGraphic(tifText);
        }

        public void setOrderEntry(OrderEntry orderEntry) {
            if (orderEntry == null) {
                tifText.setText("");

            } else {
                tifText.setText(OrderEntryFormatUtil.formatTimeInForceSummary(orderEntry));
            }
        }
    }

    private static class TradingHoursField extends TextLeftGraphicRightLabel {

        private final Text hoursText = NodeUtil.addStyleClass(new PlainText(), VALUE_STYLE);

        private final OptionsTradingSessionsManager optionsTradingSessionsManager;
        private final OrderEntryTimeInForceState timeInForceState;

        public TradingHoursField(OptionsTradingSessionsManager optionsTradingSessionsManager,
                                 OrderEntryTimeInForceState timeInForceState) {
            // For the same reason as TifField, hoursText exists only after super returns, so the
            // graphic is set below.
            super("Trading Session", null);

            this.optionsTradingSessionsManager = optionsTradingSessionsManager;
            this.timeInForceState = timeInForceState;
            setGraphic(hoursText);
        }

        public void setOrderEntry(OrderEntry orderEntry) {
            // A null entry hides the field and removes it from layout, which makes the row give
            // time in force the full width.
            if (orderEntry == null) {
                hoursText.setText("");
                setVisible(false);
                setManaged(false);
                return;
            }

            boolean shouldShowTradingHours = shouldShowTradingHours(orderEntry);
            setVisible(shouldShowTradingHours);
            setManaged(shouldShowTradingHours);

            // When the field is hidden, the previous session text is left unchanged and is
            // refreshed only once the field is shown again.
            if (shouldShowTradingHours) {
                TradingHours tradingHours = orderEntry.getTradingHours();
                // Looks up display text for the entry's TradingHours value in the order-entry text
                // bundle.
                String sessionTextValue = TextBundle.ORDER_ENTRY.getNestedText(tradingHours);
                hoursText.setText(sessionTextValue);
            }
        }

        /**
         * Shown when the order itself calls for trading hours. Otherwise it is shown only if
         * options trading sessions are enabled and the time-in-force state offers more than one
         * trading-hours choice.
         */
        private boolean shouldShowTradingHours(OrderEntry orderEntry) {
            if (OrderEntryUtil.shouldShowTradingHours(orderEntry)) {
                return true;
            }

            return optionsTradingSessionsManager.isOptionsTradingSessionEnabled()
                    && timeInForceState.hasMultipleTradingHoursOptions();
        }
    }
}
