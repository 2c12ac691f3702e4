/*
 * Shows the stop-loss leg of a bracket order, with its security pill, estimated loss, trigger
 * price, stop type, loss percent and time in force. The controller's stop-loss entry drives the
 * view: a non-null entry is wired into the pill, price adapters and stop type, while null hides
 * the view and unbinds those parts. Each bracket result refreshes the estimated loss and,
 * depending on the input mode, either the prices or the percent. Percent edits go back to the
 * bracket order entry manager. Children are placed in fixed-height rows by layoutChildren.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.securitypill.EditableOrderQuantityField;
import com.cylania.desktop.control.securitypill.OrderLegPillView;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.BracketResult;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;

public class BracketStopLossView extends Region {

    private final OrderLegPillView pillView;
    private final Label triggerPriceLabel = NodeUtil.addStyleClass(new Label("Stop Trigger"), "bracket-order-entry-label-input");
    private final BracketPriceInputField triggerPriceInput;
    private final Label lossLabel = NodeUtil.addStyleClass(new Label(), "bracket-order-entry-label-input");
    private final CostTextFlow lossValue = NodeUtil.addStyleClass(new CostTextFlow(), "bracket-order-entry-numeric");
    private final BracketStopTypeView stopTypeView;
    private final Label percentLabel = NodeUtil.addStyleClass(new Label("Stop Loss Percent"), "bracket-order-entry-label-input");
    private final BracketPercentInputView percentInput;
    private final BracketOrderTimeInForceView timeInForceView;
    private final BracketOrderEntryController controller;

    /**
     * Reads and writes the stop trigger price of whichever OrderEntry is set as its target, and is
     * bound both ways to the trigger input.
     */
    private final PropertyAdapter<OrderEntry, Double> triggerPrice = new PropertyAdapter<>(this,
            OrderEntry.Property.stopTriggerPrice,
            OrderEntry::getStopTriggerPrice,
            OrderEntry::setStopTriggerPrice);

    public BracketStopLossView(BracketOrderEntryController controller) {
        this.controller = controller;

        // Quantity edits go to the controller, and the field is enabled only while the source is a
        // position entry.
        final EditableOrderQuantityField quantityField = new EditableOrderQuantityField(controller::updateCloseOrderQuantity);
        quantityField.disableProperty().bind(controller.isPositionEntrySource.not());
        pillView = NodeUtil.addStyleClass(new OrderLegPillView(quantityField), "bracket-order-entry-security-pill");
        final BracketOrderEntryManager bracketOrderEntryManager = controller.getBracketOrderEntryManager();

        // The whole view becomes read-only while the controller is in confirmation mode.
        disableProperty().bind(controller.isConfirmationModeProperty());
        triggerPriceInput = new BracketPriceInputField(controller);
        triggerPriceInput.priceProperty().bindBidirectional(triggerPrice);
        triggerPriceLabel.setLabelFor(triggerPriceInput);
        stopTypeView = new BracketStopTypeView(controller);
        percentInput = new BracketPercentInputView(controller);
        // A percent typed or set here is stored in the manager, including the percent written by
        // handleStopLossEntry.
        percentInput.percentProperty().addListener((observable, oldValue, newValue) -> {
            bracketOrderEntryManager.setStopLossPercent(newValue);
        });
        percentLabel.setLabelFor(percentInput);

        timeInForceView = new BracketOrderTimeInForceView(controller);
        // Time in force follows the stop-loss entry through this binding, so the listener below
        // does not touch it.
        timeInForceView.orderEntryProperty().bind(controller.stopLossEntryProperty());

        controller.stopLossEntryProperty().addListener((observable, oldValue, newValue) -> {
            // With no stop-loss entry the view is hidden and the pill, trigger adapter and stop
            // type are cleared, so no stale entry gets edited.
            if (null == newValue) {
                setVisible(false);
                pillView.setOrderEntryLeg(null);
                triggerPrice.setTargetBoule(null);
                stopTypeView.setOrderEntry(null);
            } else {
                handleStopLossEntry(newValue);
            }
        });

        // Listeners fire only on later changes, so the current entry, result and mode are applied
        // once right away.
        if (null != controller.getStopLossEntry()) {
            handleStopLossEntry(controller.getStopLossEntry());
        }

        controller.bracketResultProperty().addListener((observable, oldValue, newValue) -> handleBracketResulit(newValue));
        handleBracketResulit(controller.getBracketResult());

        controller.sourceModeProperty().addListener((observable, oldValue, newValue) -> updateLossLabel(newValue));
        updateLossLabel(controller.getSourceMode());

        // The order here sets only paint order; layoutChildren positions each child explicitly.
        getChildren().setAll(pillView, lossLabel, lossValue, triggerPriceLabel, triggerPriceInput, stopTypeView, percentLabel, percentInput, timeInForceView);
    }

    private void updateLossLabel(BracketOrderSourceMode newValue) {
        // A position-entry source shows the result as a gain or loss based on trade price; every
        // other mode shows an estimated loss.
        lossLabel.setText((BracketOrderSourceMode.POSITION_ENTRY == newValue) ?
                "Est Gain/Loss Based on Trade Price" :
                "Estimated Loss");
    }

    private void handleBracketResulit(BracketResult newValue) {
        // A null result keeps the last shown values.
        if (null == newValue) {
            return;
        }
        lossValue.setCost(newValue.stopLossOffset);
        // In percent mode the result supplies the trigger and limit prices; in every other mode
        // the prices come from the user and only the percent is refreshed.
        switch (controller.getInputMode()) {
            case PERCENT:
                triggerPriceInput.setPrice(newValue.stopLossTrigger);
                stopTypeView.setPrice(newValue.stopLossLimit);
                // A percent already entered is kept, and the result's percent fills only an empty
                // field.
                if (null == percentInput.getPercent()) {
                    percentInput.setPercent(newValue.stopLossPercent);
                }
                break;
            default:
                percentInput.setPercent(newValue.stopLossPercent);
        }

    }

    private void handleStopLossEntry(OrderEntry newValue) {
        setVisible(true);
        // The entry must have a first leg with a security, because both are dereferenced here
        // without null checks.
        final OrderEntryLeg entryLeg = newValue.getFirstLeg();

        pillView.setOrderEntryLeg(entryLeg);
        triggerPrice.setTargetBoule(newValue);
        stopTypeView.setOrderEntry(newValue);
        final Security security = entryLeg.getSecurity();
        triggerPriceInput.setUnderlyingSecurity(newValue.getUnderlyingSecurity());
        triggerPriceInput.setIsOption(security.getAssetType().isOptionLike());
        // The percent comes from the manager, not from the entry, so it survives swapping entries.
        percentInput.setPercent(controller.getBracketOrderEntryManager().getStopLossPercent());
    }

    @Override
    protected double computePrefHeight(double width) {
        final Insets i = getInsets();
        // The 305 equals the sum of the row heights used in layoutChildren:
        // 30+25+30+25+30+55+25+30+55.
        return i.getTop() +
                i.getBottom() +
                180 + 125;
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        // Each call places a child at y with the given height and returns the next y.
        double y = helper.contentY;
        y = helper.topToBottom(pillView, y, 30);
        y = helper.topToBottom(lossLabel, y, 25);
        y = helper.topToBottom(lossValue, y, 30);
        y = helper.topToBottom(triggerPriceLabel, y, 25);
        y = helper.topToBottom(triggerPriceInput, y, 30);
        y = helper.topToBottom(stopTypeView, y, 55);
        y = helper.topToBottom(percentLabel, y, 25);
        y = helper.topToBottom(percentInput, y, 30);
        helper.topToBottom(timeInForceView, y, 55);
    }
}
