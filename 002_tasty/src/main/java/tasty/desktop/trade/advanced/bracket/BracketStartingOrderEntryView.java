/*
 * Starting view used when the bracket begins from a new order. It shows the order legs as pills,
 * the limit price with a lock button, a stop price row only for stop orders, total cost, time in
 * force and the estimated buying power effect. Changes to the market and stop flags on the order
 * entry controller switch the limit field to MKT and show or hide the stop row. Changes to the
 * manager's source mode and entries refresh the pills through a JavaFX loop updater.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.LockButton;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.geometry.Insets;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.advanced.AdvancedOrderTimeInForceView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;

public class BracketStartingOrderEntryView extends BracketStartingBaseView {
    private final PillsView<OrderEntryLeg> orderLegPillsView;
    private final Label stopTriggerLabel = NodeUtil.addStyleClass(new Label("Stop Price"),
            BracketOrderEntryView.LABEL_INPUT);
    private final BracketPriceInputField stopTriggerInput;
    private final LockButton limitPriceLockButton;
    private final Label limitPriceLabel = NodeUtil.addStyleClass(new Label("Limit Price"),
            BracketOrderEntryView.LABEL_INPUT);
    private final BracketPriceInputField limitPriceInput;
    private final Label bpEffectTitle = NodeUtil
            .addStyleClass(new Label("Est BP Effect"), BracketOrderEntryView.LABEL_INPUT);
    private final CostTextFlow bpEffectValue = NodeUtil.addStyleClass(new CostTextFlow(),
            BracketOrderEntryView.NUMERIC_TEXT);
    private final AdvancedOrderTimeInForceView timeInForceView;

    private final NodeGroup stopTriggerGroup;

    private final OrderEntryPricingState orderEntryPricingState;

    private final AdvancedOrderState advancedOrderState;

    /**
     * Kept in a field because the property only holds it through the weak wrapper below; without
     * this reference the listener could be collected and the limit field would stop reacting to
     * market order changes.
     */
    private final ChangeListener<Boolean> marketOrderListener;

    private final WeakChangeListener<Boolean> weakMarketOrderListener;

    private final JavaFxLoopUpdater orderEntryUpdater = JavaFxLoopUpdater.createScheduleOnce();

    @Inject
    public BracketStartingOrderEntryView(BracketOrderEntryController controller, BracketOrderEntryManager manager,
            OrderEntryPricingState entryPricingState, Provider<LockButton> lockButtonProvider,
            OrderEntryController orderEntryController, TwAmarginationDryRunManager dryRunManager,
            AdvancedOrderState advancedOrderState) {
        super(controller, manager);
        // Quantity changes made in the pills are passed to manager.updateTriggerOrderQuantity.
        orderLegPillsView = PillsView.createOrderLegPillsView(manager::updateTriggerOrderQuantity);

        this.orderEntryPricingState = entryPricingState;
        this.advancedOrderState = advancedOrderState;

        limitPriceLockButton = lockButtonProvider.get();
        limitPriceLabel.setGraphic(limitPriceLockButton);
        limitPriceLabel.setContentDisplay(ContentDisplay.LEFT);
        limitPriceInput = new BracketPriceInputField(manager, manager.getTriggerOrderLimitPrice());
        // Focusing the limit price field locks the limit price in the pricing state.
        limitPriceInput.addEventHandler(StepperInputEvent.FOCUS_GAINED, ev -> lockLimitPrice());
        limitPriceLabel.setLabelFor(limitPriceInput);
        // Re-enabling only when the field is disabled means that a switch to non-market clears the
        // text only when leaving the MKT state, so a typed price is not erased.
        marketOrderListener = (obs, o, n) -> {
            if (n) {
                limitPriceInput.setText("MKT");
                limitPriceInput.setDisable(true);
            } else if (limitPriceInput.isDisabled()) {
                limitPriceInput.setText(null);
                limitPriceInput.setDisable(false);
            }
        };
        weakMarketOrderListener = new WeakChangeListener<>(marketOrderListener);
        orderEntryController.marketOrderProperty().addListener(weakMarketOrderListener);
        // Runs the listener once with the current value so that a view created for a market order
        // starts in the MKT state.
        marketOrderListener.changed(null, false, orderEntryController.isMarketOrder());

        stopTriggerInput = new BracketPriceInputField(manager, manager.getTriggerOrderStopTrigger());
        stopTriggerLabel.setLabelFor(stopTriggerInput);
        timeInForceView = new AdvancedOrderTimeInForceView(manager.triggerEntryProperty(),
                manager.triggerTimeInForceOptionsProperty());

        stopTriggerGroup = new NodeGroup(stopTriggerLabel, stopTriggerInput);
        // Hiding the group also drops the stop row from both layoutChildren and computePrefHeight.
        stopTriggerGroup.visibleProperty()
                .bind(orderEntryController.stopOrderProperty());

        BoulePropertyUtil.observe(this, dryRunManager.buyingPowerEffectProperty(), bpEffectValue::setCost);
        // A change to either the source mode or the source entries triggers updateOrderEntry;
        // schedule() requests an initial run so that the pills match the state at construction
        // time.
        orderEntryUpdater.on(manager.sourceModeProperty()).on(manager.getSourceEntries())
                .thenRun(this::updateOrderEntry);
        orderEntryUpdater.schedule();

        getChildren().setAll(orderLegPillsView, stopTriggerLabel, stopTriggerInput, limitPriceLabel, limitPriceInput,
                totalCostTitle, totalCostValue, timeInForceView, bpEffectTitle, bpEffectValue);
    }

    private void lockLimitPrice() {
        orderEntryPricingState.setLimitPriceLocked(true);
    }

    /**
     * Does nothing unless the order state is a bracket; outside ORDER_ENTRY mode the pills are
     * cleared with an empty list.
     */
    private void updateOrderEntry() {
        if (!advancedOrderState.isBracket()) {
            return;
        }
        orderLegPillsView.updateEntries(manager.getSourceMode() == BracketOrderSourceMode.ORDER_ENTRY
                ? manager.getSourceEntries() : List.of());
    }

    @Override
    protected double computePrefHeight(double width) {
        // Five rows of 35: limit, stop, total cost, time in force and buying power effect. With no
        // insets and pills 40 high, this gives 175 + 40 + 15 = 230, or 195 when the stop row is
        // hidden.
        int numLabels = 5;
        if (!stopTriggerGroup.isVisible()) {
            numLabels--;
        }
        Insets insets = getInsets();
        return insets.getTop() + insets.getBottom() + (35 * numLabels) + orderLegPillsView.prefHeight(-1) + 15;
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;

        double controlWidth = helper.remainingWidthRight(BracketOrderEntryView.LABEL_WIDTH);
        double controlHeight = 30;
        double controlSpacing = 10;

        // The pills take their preferred height at the top, followed by a 5 px gap before the
        // first row.
        y = helper.topToBottom(orderLegPillsView, y, orderLegPillsView.prefHeight(-1)) + 5;

        // Each row puts its label in a LABEL_WIDTH column at the left and right-aligns its control
        // in the remaining width; each row adds 40 to y.
        helper.leftToRight(limitPriceLabel, 0, y, BracketOrderEntryView.LABEL_WIDTH, controlHeight);
        helper.rightToLeft(limitPriceInput, helper.getRightToLeftStart(), y, controlWidth, controlHeight);
        y += controlHeight + controlSpacing;

        if (stopTriggerGroup.isVisible()) {
            helper.leftToRight(stopTriggerLabel, 0, y, BracketOrderEntryView.LABEL_WIDTH, controlHeight);
            helper.rightToLeft(stopTriggerInput, helper.getRightToLeftStart(), y, controlWidth, controlHeight);
            y += controlHeight + controlSpacing;
        }

        helper.leftToRight(totalCostTitle, 0, y, BracketOrderEntryView.LABEL_WIDTH, controlHeight);
        helper.rightToLeft(totalCostValue, helper.getRightToLeftStart(), y, controlWidth, controlHeight);
        y += controlHeight + controlSpacing;

        // Time in force takes one row height at full width, followed by an extra 10 px before the
        // buying power row.
        y = helper.topToBottom(timeInForceView, y, controlHeight) + 10;

        helper.leftToRight(bpEffectTitle, 0, y, BracketOrderEntryView.LABEL_WIDTH, controlHeight);
        helper.rightToLeft(bpEffectValue, helper.getRightToLeftStart(), y, controlWidth, controlHeight);
    }
}
