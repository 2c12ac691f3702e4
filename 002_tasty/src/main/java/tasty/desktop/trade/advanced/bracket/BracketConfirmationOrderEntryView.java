/*
 * Extends the order entry view used in the bracket review screen with an estimated gain line. When
 * the displayed order changes, it compares the new order by identity with the manager's
 * close-at-profit and stop-loss entries. For those it shows the bracket result's profit or
 * stop-loss offset with an up or down direction; for any other order it clears the line.
 * computePrefHeight reserves one extra 21 px row for those two orders, and layoutChildren places
 * the trade price view and the estimate label on the row below the legs.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.order.OrderEntryView;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.BracketResult;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OrderEntry;

import javafx.beans.value.ObservableValue;

import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketConfirmationOrderEntryView extends OrderEntryView {

    private final BracketOrderEntryManager bracketOrderEntryManager;
    private final CostTextFlow estimateGainValue = new CostTextFlow();
    private final TextLeftGraphicRightLabel estimateGainLabel = NodeUtil.addStyleClass(
            new TextLeftGraphicRightLabel("", estimateGainValue),
            "bracket-order-entry-confirmation-container-estimated-gain-label"
    );

    private static final double EST_GAIN_WIDTH = 120;

    public BracketConfirmationOrderEntryView(BracketOrderEntryManager bracketOrderEntryManager) {
        this.bracketOrderEntryManager = bracketOrderEntryManager;

        getChildren().add(estimateGainLabel);
        setupInitialChildLayout();
    }

    @Override
    protected void handleOrderChanged(
            ObservableValue<? extends OrderEntry> observableValue,
            OrderEntry oldValue,
            OrderEntry newValue
    ) {
        // The base handling runs first so the inherited view reflects the new order before the
        // estimate line is updated.
        super.handleOrderChanged(observableValue, oldValue, newValue);
        final BracketResult bracketResult = bracketOrderEntryManager.getBracketResult();

        // With no bracket result the label keeps whatever value and text it showed for the
        // previous order.
        if (null == bracketResult) {
            return;
        }

        // Uses reference equality, so an order that is equal to but not the same object as the
        // manager's entry falls through to the clearing branch.
        if (bracketOrderEntryManager.getCloseAtProfitEntry() == newValue) {
            estimateGainValue.setCost(bracketResult.profitOffset);
            NumericDirectionHelper.updateDirection(estimateGainValue, NumericDirection.UP);
            estimateGainLabel.setText("Est Profit");
        } else if (bracketOrderEntryManager.getStopLossEntry() == newValue) {
            estimateGainValue.setCost(bracketResult.stopLossOffset);
            NumericDirectionHelper.updateDirection(estimateGainValue, NumericDirection.DOWN);
            estimateGainLabel.setText("Est Loss");
        } else {
            // Any other order clears both the value and the caption.
            estimateGainValue.setCost(null);
            estimateGainLabel.setText(null);
        }
    }

    @Override
    protected double computePrefHeight(double width) {
        double height = super.computePrefHeight(width);
        final OrderEntry order = getOrder();
        if (bracketOrderEntryManager.getCloseAtProfitEntry() == order || bracketOrderEntryManager.getStopLossEntry() == order) {
            // Adds one 21 px row, matching the row height layoutChildren uses, and only for the
            // two bracket entries.
            height += 21;
        }
        return height;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        final InsetsHelper helper = InsetsHelper.create(this);
        // Assumes each leg occupies a 21 px row. For example, three legs starting at layoutY 40
        // put the next row at 40 + 63 = 103.
        double y = legsCollectionPane.getLayoutY() + legsCollectionPane.getItems().size() * 21.0;
        y = helper.topToBottom(tradePriceView, helper.contentX, y, tradePriceView.prefWidth(21), 21);

        // The label is at least 120 px wide and grows to its preferred width when the text needs
        // more.
        final double estGainWidth = Math.max(estimateGainLabel.prefWidth(21), EST_GAIN_WIDTH);
        helper.rightToLeft(estimateGainLabel, helper.getRightToLeftStart(), y, estGainWidth, 21);
    }
}
