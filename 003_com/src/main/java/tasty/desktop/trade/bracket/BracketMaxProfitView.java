/*
 * Shows and edits the take-profit side of a bracket order: a security pill with a quantity field,
 * the close limit price, the estimated profit, a target profit percent and a time-in-force picker.
 * The constructor wires each part to the controller. The close-at-profit OrderEntry drives
 * visibility, the pill's leg and the limit-price target. Each new BracketResult refreshes the
 * profit and, depending on the input mode, the price or the percent. The source mode picks the
 * profit label text. Edited percents go to the bracket manager, and edited prices go to the entry
 * through the adapter.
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

import com.cylania.util.Percent;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;

public class BracketMaxProfitView extends Region {

    private final OrderLegPillView pillView;
    private final Label limitPriceLabel = NodeUtil.addStyleClass(new Label("Close Limit Price"), "bracket-order-entry-label-input");
    private final BracketPriceInputField limitPriceInput;
    private final Label profitLabel = NodeUtil.addStyleClass(new Label(), "bracket-order-entry-label-input");
    private final CostTextFlow profitValue = NodeUtil.addStyleClass(new CostTextFlow(), "bracket-order-entry-numeric");
    private final Label percentLabel = NodeUtil.addStyleClass(new Label("Target Profit Percent"), "bracket-order-entry-label-input");
    private final BracketPercentInputView percentInput;
    private final BracketOrderTimeInForceView timeInForceView;
    private final BracketOrderEntryController controller;

    /**
     * Adapts the limitPrice property of whichever OrderEntry is set as target, which is the
     * close-at-profit entry or null. Through the bidirectional binding below, typing a price
     * writes straight into that entry.
     */
    private final PropertyAdapter<OrderEntry, Double> limitPrice = new PropertyAdapter<>(this, OrderEntry.Property.limitPrice, OrderEntry::getLimitPrice, OrderEntry::setLimitPrice);

    public BracketMaxProfitView(BracketOrderEntryController controller) {
        this.controller = controller;

        final EditableOrderQuantityField quantityField = new EditableOrderQuantityField(controller::updateCloseOrderQuantity);
        // The close quantity can only be edited when the bracket comes from a position entry.
        quantityField.disableProperty().bind(controller.isPositionEntrySource.not());

        pillView = NodeUtil.addStyleClass(new OrderLegPillView(quantityField), "bracket-order-entry-security-pill");
        final BracketOrderEntryManager bracketOrderEntryManager = controller.getBracketOrderEntryManager();

        // The whole view is locked while the controller is in confirmation mode.
        disableProperty().bind(controller.isConfirmationModeProperty());

        limitPriceInput = new BracketPriceInputField(controller);
        limitPriceInput.priceProperty().bindBidirectional(limitPrice);
        limitPriceLabel.setLabelFor(limitPriceInput);

        percentInput = new BracketPercentInputView(controller);
        // Every percent change, including ones set in code, is pushed into the bracket manager as
        // the max-profit percent.
        percentInput.percentProperty().addListener((observable, oldValue, newValue) -> bracketOrderEntryManager.setMaxProfitPercent(newValue));
        percentLabel.setLabelFor(percentInput);

        timeInForceView = new BracketOrderTimeInForceView(controller);
        timeInForceView.orderEntryProperty().bind(controller.closeAtProfitEntryProperty());

        // With no close-at-profit entry the view hides and detaches the pill and the price
        // adapter, so no edits reach a stale entry.
        controller.closeAtProfitEntryProperty().addListener((observable, oldValue, newValue) -> {
            if(null == newValue) {
                setVisible(false);
                pillView.setOrderEntryLeg(null);
                limitPrice.setTargetBoule(null);
            } else {
                handleCloseAtProfitEntry(newValue);
            }
        });
        // Listeners only fire on later changes, so each current controller value is applied once
        // here and again after each listener below.
        if (null != controller.getCloseAtProfitEntry()) {
            handleCloseAtProfitEntry(controller.getCloseAtProfitEntry());
        }

        controller.bracketResultProperty().addListener((observable, oldValue, newValue) -> handleBracketResult(newValue));
        handleBracketResult(controller.getBracketResult());

        controller.sourceModeProperty().addListener((observable, oldValue, newValue) -> updateProfitLabel(newValue));
        updateProfitLabel(controller.getSourceMode());

        getChildren().setAll(pillView, limitPriceLabel, limitPriceInput, profitLabel, profitValue, percentLabel, percentInput, timeInForceView);
    }

    private void updateProfitLabel(BracketOrderSourceMode newValue) {
        profitLabel.setText(BracketOrderSourceMode.POSITION_ENTRY == newValue ? "Est Profit Based on Trade Price" : "Estimated Profit");
    }

    private void handleBracketResult(BracketResult newValue) {
        if (null == newValue) {
            return;
        }
        profitValue.setCost(newValue.profitOffset);
        // In PERCENT mode the result supplies the limit price, and the entered percent is replaced
        // only past a 5-point gap. With 20 entered, a computed 23 keeps 20, while a computed 26
        // replaces it. Other modes always take the computed percent.
        switch(controller.getInputMode()) {
            case PERCENT:
                limitPriceInput.setPrice(newValue.profitLimit);
                final Percent percent = percentInput.getPercent();
                if (null == percent || Math.abs(percent.getPercent() - newValue.profitPercent.getPercent()) > 5) {
                    // Only overwrite the entered percent when it differs noticeably from the computed one.
                    percentInput.setPercent(newValue.profitPercent);
                }
                break;
            default:
                percentInput.setPercent(newValue.profitPercent);
                break;
        }
    }

    /**
     * Assumes the entry has a first leg with a security. The percent read back from the manager
     * passes through the percent listener, which stores the same value again.
     */
    private void handleCloseAtProfitEntry(OrderEntry newValue) {
        setVisible(true);
        OrderEntryLeg entryLeg = newValue.getFirstLeg();
        pillView.setOrderEntryLeg(entryLeg);
        limitPrice.setTargetBoule(newValue);
        final Security security = entryLeg.getSecurity();

        limitPriceInput.setUnderlyingSecurity(newValue.getUnderlyingSecurity());
        // The asset type tells the price field whether it prices an option-like security.
        limitPriceInput.setIsOption(security.getAssetType().isOptionLike());
        percentInput.setPercent(controller.getBracketOrderEntryManager().getMaxProfitPercent());
    }

    @Override
    protected double computePrefHeight(double width) {
        Insets insets = getInsets();
        // The fixed 250 equals the sum of the row heights used in layoutChildren
        // (30+25+30+25+30+25+30+55), so both must change together.
        return insets.getTop() + insets.getBottom() + 150 + 100;
    }

    @Override
    protected void layoutChildren() {
        // Rows are stacked top to bottom, each call returning the next y. The profit rows come
        // before the price rows here, unlike their order in the children list.
        InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;
        y = helper.topToBottom(pillView, y, 30);
        y = helper.topToBottom(profitLabel, y, 25);
        y = helper.topToBottom(profitValue, y, 30);
        y = helper.topToBottom(limitPriceLabel, y, 25);
        y = helper.topToBottom(limitPriceInput, y, 30);
        y = helper.topToBottom(percentLabel, y, 25);
        y = helper.topToBottom(percentInput, y, 30);
        helper.topToBottom(timeInForceView, y, 55);
    }
}
