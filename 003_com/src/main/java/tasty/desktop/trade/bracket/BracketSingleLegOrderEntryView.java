/*
 * Adds an estimated gain line to the single-leg order entry view for the two exit orders of a
 * bracket. On each order change it reads the manager's current bracket result. The close-at-profit
 * entry shows the profit offset marked up, the stop-loss entry shows the stop-loss offset marked
 * down, and any other order clears the line. Preferred height grows by 21 pixels only for those
 * two entries, which matches the fixed 21-pixel row the label is laid out in.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.order.SingleLegOrderEntryView;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.BracketResult;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OrderEntry;

import javafx.beans.value.ObservableValue;

import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketSingleLegOrderEntryView extends SingleLegOrderEntryView {
    private final BracketOrderEntryManager bracketOrderEntryManager;
    private final CostTextFlow estimateGainValue = new CostTextFlow();
    private final TextLeftGraphicRightLabel estimateGainLabel = NodeUtil.addStyleClass(
            new TextLeftGraphicRightLabel("", estimateGainValue),
            "bracket-order-entry-confirmation-container-estimated-gain-label");

    private static final double EST_GAIN_WIDTH = 120.0;

    public BracketSingleLegOrderEntryView(BracketOrderEntryManager bracketOrderEntryManager) {
        this.bracketOrderEntryManager = bracketOrderEntryManager;
        getChildren().add(this.estimateGainLabel);
    }

    @Override
    protected void handleOrderChanged(ObservableValue<? extends OrderEntry> observable, OrderEntry oldValue, OrderEntry newValue) {
        super.handleOrderChanged(observable, oldValue, newValue);

        final BracketResult bres = bracketOrderEntryManager.getBracketResult();
        // With no bracket result the label is not touched at all, so it keeps whatever cost and
        // text it showed before.
        if (null == bres) {
            return;
        }

        // The comparisons use identity, so the label appears only when the new order is the very
        // instance the manager holds, not an equal copy.
        if (bracketOrderEntryManager.getCloseAtProfitEntry() == newValue) {
            estimateGainValue.setCost(bres.profitOffset);
            NumericDirectionHelper.updateDirection(estimateGainValue, NumericDirection.UP);
            estimateGainLabel.setText("Est Profit");
        } else if (bracketOrderEntryManager.getStopLossEntry() == newValue) {
            estimateGainValue.setCost(bres.stopLossOffset);
            NumericDirectionHelper.updateDirection(estimateGainValue, NumericDirection.DOWN);
            estimateGainLabel.setText("Est Loss");
        } else {
            estimateGainValue.setCost(null);
            estimateGainLabel.setText(null);
        }
    }

    @Override
    protected double computePrefHeight(double width) {
        double prefHeight = super.computePrefHeight(width);

        final OrderEntry order = getOrder();

        if (bracketOrderEntryManager.getCloseAtProfitEntry() == order ||
                bracketOrderEntryManager.getStopLossEntry() == order) {
            // 21 is the label height used in layoutChildren, so the extra room fits exactly one
            // label row.
            prefHeight += 21;
        }

        return prefHeight;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();

        // The label sits at a fixed y of 72 and is always positioned, even when its text and cost
        // are cleared.
        double entryY = 72;
        // The width is at least 120: a preferred width of 90 gives 120, and the label's right edge
        // then sits 5 pixels from the view's right border.
        double estGainWidth = Math.max(estimateGainLabel.prefWidth(-1), EST_GAIN_WIDTH);

        estimateGainLabel.resizeRelocate(
                getWidth() - estGainWidth - 5,
                entryY,
                estGainWidth,
                21);
    }
}
