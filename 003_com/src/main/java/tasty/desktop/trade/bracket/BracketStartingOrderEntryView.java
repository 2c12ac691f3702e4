/*
 * Edits the trigger order of a bracket through a pill with editable quantity, an optional stop
 * price, a lockable limit price, total cost, time in force and estimated buying-power effect. Both
 * price fields are bound both ways through property adapters. Those adapters are pointed at the
 * controller's trigger entry whenever the source entry becomes an order leg. Stepping, typing or
 * focusing the limit price locks it in the pricing state, and a market order shows "MKT" in the
 * disabled field. The stop rows show only for stop orders, and height and layout count 30-pixel
 * rows, skipping those two when they are hidden.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.control.securitypill.EditableOrderQuantityField;
import com.cylania.desktop.control.securitypill.OrderLegPillView;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.LockButton;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.geometry.Insets;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;

public class BracketStartingOrderEntryView extends BracketStartingBaseView {
    private final OrderLegPillView pillView;

    private final Label stopTriggerLabel = NodeUtil.addStyleClass(
            new Label("Stop Price"), "bracket-order-entry-label-input");
    private final BracketPriceInputField stopTriggerInput;
    private final PropertyAdapter<OrderEntry, Double> stopTrigger = new PropertyAdapter<>(this,
            OrderEntry.Property.stopTriggerPrice, OrderEntry::getStopTriggerPrice, OrderEntry::setStopTriggerPrice);

    private final LockButton limitPriceLockButton;
    private final Label limitPriceLabel = NodeUtil.addStyleClass(
            new Label("Limit Price"), "bracket-order-entry-label-input");
    private final BracketPriceInputField limitPriceInput;
    private final PropertyAdapter<OrderEntry, Double> limitPrice =  new PropertyAdapter<>(this,
            OrderEntry.Property.limitPrice, OrderEntry::getLimitPrice, OrderEntry::setLimitPrice);

    private final Label bpEffectTitle = NodeUtil.addStyleClass(new Label("Est BP Effect"),
            "bracket-order-entry-label-input");
    private final CostTextFlow bpEffectValue = NodeUtil.addStyleClass(new CostTextFlow(),
            "bracket-order-entry-numeric");

    private final BracketOrderTimeInForceView timeInForceView;
    private final NodeGroup stopTriggerGroup;
    private final OrderEntryPricingState orderEntryPricingState;
    private final ChangeListener<Boolean> marketOrderListener;
    private final WeakChangeListener<Boolean> weakMarketOrderListener;

    public BracketStartingOrderEntryView(BracketOrderEntryController bracketOrderEntryController) {
        super(bracketOrderEntryController);

        // Quantity edits in the pill go through the controller's updateTriggerOrderQuantity rather
        // than straight into the entry.
        this.pillView = NodeUtil.addStyleClass(new OrderLegPillView(
                new EditableOrderQuantityField(bracketOrderEntryController::updateTriggerOrderQuantity)),
                "bracket-order-entry-security-pill");

        final OrderEntryController orderEntryController = bracketOrderEntryController.getOrderEntryController();
        this.orderEntryPricingState = orderEntryController.getOrderEntryPricingState();

        this.limitPriceLockButton = new LockButton(orderEntryController);
        this.limitPriceLabel.setGraphic(this.limitPriceLockButton);
        this.limitPriceLabel.setContentDisplay(ContentDisplay.LEFT);
        // This anonymous subclass locks the limit price before the base class applies an
        // increment, a decrement or a typed price, so any manual change marks the price as locked.
        this.limitPriceInput = new BracketPriceInputField(bracketOrderEntryController) {
            @Override
            protected void increment() {
                lockLimitPrice();
                super.increment();
            }

            @Override
            protected void decrement() {
                lockLimitPrice();
                super.decrement();
            }

            @Override
            protected void updatePrice(double price) {
                lockLimitPrice();
                super.updatePrice(price);
            }
        };
        this.limitPriceInput.addEventHandler(StepperInputEvent.FOCUS_GAINED, (event) -> lockLimitPrice());
        // The two-way binding sends typed prices into the adapter's target entry and shows changes
        // made to that entry in the field.
        this.limitPriceInput.priceProperty().bindBidirectional(this.limitPrice);
        this.limitPriceLabel.setLabelFor(limitPriceInput);

        // Turning market on shows MKT and disables the field. Turning it off clears the text and
        // re-enables the field only if it was disabled, so a field that was never in market mode
        // keeps its text.
        this.marketOrderListener = (observable1, oldValue1, newValue1) -> {
            if (newValue1) {
                this.limitPriceInput.setText("MKT");
                this.limitPriceInput.setDisable(true);
            } else if (this.limitPriceInput.isDisabled()) {
                this.limitPriceInput.setText(null);
                this.limitPriceInput.setDisable(false);
            }
        };
        // The listener is kept in a field so that it lives as long as this view, while the weak
        // wrapper keeps the controller's property from holding this view alive.
        this.weakMarketOrderListener = new WeakChangeListener<>(marketOrderListener);
        orderEntryController.marketOrderProperty().addListener(weakMarketOrderListener);
        // Runs once with the current market flag so the starting state matches; with false and an
        // enabled field it does nothing.
        this.marketOrderListener.changed(null, false, orderEntryController.isMarketOrder());

        this.stopTriggerInput = new BracketPriceInputField(bracketOrderEntryController);
        this.stopTriggerInput.priceProperty().bindBidirectional(this.stopTrigger);
        this.stopTriggerLabel.setLabelFor(stopTriggerInput);

        // Starts with no order entry; updateOrderEntry sets it to the trigger entry.
        this.timeInForceView = new BracketOrderTimeInForceView(null);
        this.stopTriggerGroup = new NodeGroup(this.stopTriggerLabel, this.stopTriggerInput);
        // computePrefHeight and layoutChildren read this visibility to drop or skip the two stop
        // rows.
        this.stopTriggerGroup.visibleProperty().bind(orderEntryController.stopOrderProperty());

        this.bpEffectValue.costProperty().bind(bracketOrderEntryController.buyingPowerEffectProperty());

        bracketOrderEntryController.sourceEntryProperty().addListener(
                (observable, oldValue, newValue) -> updateOrderEntry(newValue));
        // The listener fires only on changes, so the current source entry is applied once here.
        updateOrderEntry(bracketOrderEntryController.getSourceEntry());

        getChildren().setAll(
                this.pillView,
                this.stopTriggerLabel, this.stopTriggerInput,
                this.limitPriceLabel, this.limitPriceInput,
                this.totalCostTitle, this.totalCostValue,
                this.timeInForceView,
                this.bpEffectTitle, this.bpEffectValue);
    }

    private void lockLimitPrice() {
        orderEntryPricingState.setLimitPriceLocked(true);
    }

    private void updateOrderEntry(final SecurityEntry securityEntry) {
        // A null entry or any entry that is not an order leg is ignored, and the previous targets
        // stay in place.
        if (!(securityEntry instanceof OrderEntryLeg)) {
            return;
        }

        final OrderEntryLeg orderEntryLeg = (OrderEntryLeg)securityEntry;
        this.pillView.setSecurityEntry(orderEntryLeg);

        // The adapters and the time-in-force view target the controller's trigger entry, while the
        // leg only supplies the pill and the option flag.
        final OrderEntry triggerEntry = getBracketOrderEntryController().getTriggerEntry();
        this.timeInForceView.setOrderEntry(triggerEntry);
        Security underlying = triggerEntry.getUnderlyingSecurity();
        boolean isOption = orderEntryLeg.getSecurity().getAssetType().isOptionLike();

        this.limitPrice.setTargetBoule(triggerEntry);
        this.limitPriceInput.setUnderlyingSecurity(underlying);
        this.limitPriceInput.setIsOption(isOption);

        this.stopTrigger.setTargetBoule(triggerEntry);
        this.stopTriggerInput.setUnderlyingSecurity(underlying);
        this.stopTriggerInput.setIsOption(isOption);
    }

    @Override
    protected double computePrefHeight(double width) {
        // The time-in-force view takes two rows
        int rows = getChildren().size() + 1;
        // For example, ten children plus one make 11 rows, or 9 without the stop rows; with zero
        // insets that gives 330 or 270 pixels.
        if (!this.stopTriggerGroup.isVisible()) {
            rows -= 2;
        }

        final Insets insets = getInsets();
        return insets.getTop() + insets.getBottom() + 30 * rows;
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper insets = InsetsHelper.create(this);
        double y = insets.contentY;

        y = insets.topToBottom(pillView, y);
        // Hidden stop nodes are not positioned, so the rows below them move up instead of leaving
        // a gap.
        if (this.stopTriggerGroup.isVisible()) {
            y = insets.topToBottom(stopTriggerLabel, y);
            y = insets.topToBottom(stopTriggerInput, y);
        }
        y = insets.topToBottom(limitPriceLabel, y);
        y = insets.topToBottom(limitPriceInput, y);
        y = insets.topToBottom(totalCostTitle, y);
        y = insets.topToBottom(totalCostValue, y);
        // Passes 60 for the time-in-force view, the two 30-pixel rows counted for it in
        // computePrefHeight.
        y = insets.topToBottom(timeInForceView, y, 60);
        y = insets.topToBottom(bpEffectTitle, y);
        insets.topToBottom(bpEffectValue, y);
    }

    public Double getLimitPrice() {
        return this.limitPrice.get();
    }

    /**
     * Exposes the adapter itself, so callers bind to the limit price of whichever trigger entry is
     * currently targeted.
     */
    public PropertyAdapter<OrderEntry, Double> limitPriceProperty() {
        return limitPrice;
    }
}
