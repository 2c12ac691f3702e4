/*
 * Extends the shared order entry view so that each of a bracket's two closing orders shows an
 * estimated profit or loss. When the shown order changes, it compares the new entry by identity
 * with the manager's close-at-profit and stop-loss entries, then fills a cost value, its direction
 * and a caption from the manager's bracket result. For those two entries it also reports a
 * preferred height one 21-pixel row taller, and layout puts the trade price and the estimate on
 * rows below the legs.
 */
package tasty.desktop.trade.bracket;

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

/**
 * View class for initial confirmation of the order entry on a complex order.
 */
public class BracketConfirmationOrderEntryView extends OrderEntryView {
    // Model
    private final BracketOrderEntryManager bracketOrderEntryManager;

    // UI Components
    private final CostTextFlow estimateGainValue = new CostTextFlow();
    private final TextLeftGraphicRightLabel estimateGainLabel;
        {
            // The label starts with empty text and carries the cost value as its graphic;
            // handleOrderChanged sets the caption later.
            estimateGainLabel = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("", estimateGainValue),
                    "bracket-order-entry-confirmation-container-estimated-gain-label");
        }

    // Constants
    // Standard width for the estimated gain label.
    private static final double EST_GAIN_WIDTH = 120;

    public BracketConfirmationOrderEntryView(final BracketOrderEntryManager bracketOrderEntryManager) {
        this.bracketOrderEntryManager = bracketOrderEntryManager;

        getChildren().add(estimateGainLabel);
    }

    @Override
    protected void handleOrderChanged(final ObservableValue<? extends OrderEntry> observableValue,
                                      final OrderEntry oldValue,
                                      final OrderEntry newValue) {
        // The base view updates first; with no bracket result yet, the estimate keeps whatever it
        // showed before.
        super.handleOrderChanged(observableValue, oldValue, newValue);
        final BracketResult bracketResult = this.bracketOrderEntryManager.getBracketResult();
        if (null == bracketResult) {
            return;
        }

        // Entries are compared with ==, so an equal but distinct entry falls through to the branch
        // that clears the estimate.
        if (this.bracketOrderEntryManager.getCloseAtProfitEntry() == newValue) {
            estimateGainValue.setCost(bracketResult.profitOffset);
            NumericDirectionHelper.updateDirection(estimateGainValue, NumericDirection.UP);
            estimateGainLabel.setText("Est Profit");
        } else if (this.bracketOrderEntryManager.getStopLossEntry() == newValue) {
            estimateGainValue.setCost(bracketResult.stopLossOffset);
            NumericDirectionHelper.updateDirection(estimateGainValue, NumericDirection.DOWN);
            estimateGainLabel.setText("Est Loss");
        } else {
            // Clear the values
            estimateGainValue.setCost(null);
            estimateGainLabel.setText(null);
        }
    }

    @Override
    protected double computePrefHeight(final double width) {
        final double baseHeight = super.computePrefHeight(width);
        final OrderEntry order = getOrder();
        // Uses the same identity test as handleOrderChanged, so the extra row is reserved only
        // when an estimate can be shown.
        if (bracketOrderEntryManager.getCloseAtProfitEntry() == order || bracketOrderEntryManager.getStopLossEntry() == order) {
            return baseHeight + 21;
        }
        return baseHeight;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();

        final InsetsHelper helper = InsetsHelper.create(this);

        // Each leg row is taken as 21 pixels high; for example, 3 legs with the pane at 40 put the
        // trade price row at 40 + 63 = 103.
        double y = legsCollectionPane.getLayoutY() + legsCollectionPane.getItems().size() * 21;
        y = helper.topToBottom(tradePriceView, helper.contentX, y, tradePriceView.prefWidth(21), 21);

        // For the estimated gain/loss
        final double estGainWidth = Math.max(estimateGainLabel.prefWidth(21), EST_GAIN_WIDTH);
        // y is the bottom of the trade price row, so the estimate sits right-aligned on the
        // 21-pixel row below it.
        helper.rightToLeft(estimateGainLabel, helper.getRightToLeftStart(), y, estGainWidth, 21);
    }
}
