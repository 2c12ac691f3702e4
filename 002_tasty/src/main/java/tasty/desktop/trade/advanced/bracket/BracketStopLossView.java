/*
 * Stop loss section of a bracket order: an estimated loss value, stop trigger price, stop type,
 * optional stop limit row, stop loss percent and time in force. The constructor builds the
 * sub-views from the manager and binds visibility, the loss value and the loss label to manager
 * properties. It disables the whole section in confirmation mode. The preferred height and the
 * layout both switch between five and six rows depending on the stop limit row's visibility.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.securitypill.EditableOrderQuantityField;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.trade.BracketResult;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.desktop.trade.advanced.AdvancedOrderTimeInForceView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;

public class BracketStopLossView extends Region {

    private final Label triggerPriceLabel = NodeUtil.addStyleClass(new Label("Stop Trigger"), "bracket-order-entry-label-input");
    private final BracketPriceInputField triggerPriceInput;

    private final Label lossLabel = NodeUtil.addStyleClass(new Label(), "bracket-order-entry-label-input");
    private final CostTextFlow lossValue = NodeUtil.addStyleClass(new CostTextFlow(), "bracket-order-entry-numeric");

    private final BracketStopTypeView stopTypeView;

    private final BracketStopLimitView stopLimitView;

    private final Label percentLabel = NodeUtil.addStyleClass(new Label("Stop Loss %"), "bracket-order-entry-label-input");
    private final BracketPercentInputView percentInput;

    private final AdvancedOrderTimeInForceView timeInForceView;

    public BracketStopLossView(BracketOrderEntryController controller,
                               BracketOrderEntryManager manager) {

        // Quantity edits are forwarded to the manager's close order quantity. The source mode
        // observer below keeps its disabled state in line with the manager.
        final EditableOrderQuantityField quantityField = new EditableOrderQuantityField(manager::updateCloseOrderQuantity);

        // Binding the region's disable property blocks edits in every child while the controller
        // is in confirmation mode.
        this.disableProperty().bind(controller.isConfirmationModeProperty());

        triggerPriceInput = new BracketPriceInputField(manager, manager.getStopLossOrderStopTrigger());
        triggerPriceLabel.setLabelFor(triggerPriceInput);

        stopTypeView = new BracketStopTypeView(manager);

        stopLimitView = new BracketStopLimitView(manager);
        // Showing or hiding the stop limit row changes the row count, so a relayout is requested
        // to recompute height and positions.
        stopLimitView.visibleProperty().addListener((observable, oldValue, newValue) -> requestLayout());

        percentInput = new BracketPercentInputView(manager, manager.getStopLostPercentStepper());
        percentLabel.setLabelFor(percentInput);

        timeInForceView = new AdvancedOrderTimeInForceView(manager.stopLossEntryProperty(), manager.stopLossTimeInForceOptionsProperty());

        // The section is hidden whenever the manager has no stop loss entry.
        BoulePropertyUtil.observe(this, manager.stopLossEntryProperty(), order -> this.setVisible(null != order));

        // A null result is ignored in handleBracketResult, so the last loss value stays shown.
        BoulePropertyUtil.observe(this, manager.bracketResultProperty(), this::handleBracketResult);

        BoulePropertyUtil.observe(this, manager.sourceModeProperty(), newValue -> {
            updateLossLabel(newValue);
            quantityField.setDisable(manager.isQuantityFieldDisabled());
        });

        getChildren().setAll(lossLabel, lossValue,
            triggerPriceLabel, triggerPriceInput,
            stopTypeView,
            stopLimitView,
            percentLabel, percentInput,
            timeInForceView);
    }

    private void updateLossLabel(BracketOrderSourceMode newValue) {
        // Position-entry mode labels the value as gain or loss; every other mode says loss only.
        lossLabel.setText(BracketOrderSourceMode.POSITION_ENTRY == newValue ? "Est Gain/Loss *" : "Est Loss"); // NON-NLS
    }

    private void handleBracketResult(BracketResult newValue) {
        if (null == newValue) {
            return;
        }

        lossValue.setCost(newValue.stopLossOffset);
    }

    @Override
    protected double computePrefHeight(double width) {
        // Five rows normally and six when the stop limit row is visible. For example, 6 rows give
        // 6 times 30 plus 5 times 10, which is 230 before insets, while 5 rows give 190.
        final int rowCount;
        if (stopLimitView.isVisible()) {
            rowCount = 6;
        } else {
            rowCount = 5;
        }
        Insets insets = getInsets();
        return rowCount * 30.0 + ((rowCount - 1) * 10.0) + insets.getTop() + insets.getBottom();
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        // Rows are 30 high with a 10 gap, so y advances by 40 per row, matching computePrefHeight.
        double y = helper.contentY;

        final double rightWidth = helper.remainingWidthRight(120.0);

        // Loss
        helper.leftToRight(lossLabel, 0, y, 120.0, 30.0);
        helper.rightToLeft(lossValue, helper.getRightToLeftStart(), y, rightWidth, 30.0);
        y += 40.0;

        // trigger price
        helper.leftToRight(triggerPriceLabel, 0, y, 120.0, 30.0);
        helper.rightToLeft(triggerPriceInput, helper.getRightToLeftStart(), y, rightWidth, 30.0);
        y += 40.0;

        // Stop type
        y = helper.topToBottom(stopTypeView, y, 30.0) + 10.0;

        // A hidden stop limit row takes no space, so the rows below move up by 40.
        if (stopLimitView.isVisible()) {
            y = helper.topToBottom(stopLimitView, y, 30.0) + 10.0;
        }

        // Stop percent
        helper.leftToRight(percentLabel, 0, y, 120.0, 30.0);
        helper.rightToLeft(percentInput, helper.getRightToLeftStart(), y, rightWidth, 30.0);
        y += 40.0;

        // Time in Force
        helper.topToBottom(timeInForceView, y, 30.0);
    }
}
