/*
 * Read-only summary of an existing position used as the starting side of a bracket. It shows a
 * position pill, trade price, total cost, mark and net liquidating value. Trade price and total
 * cost follow controller properties. Mark and net liq come from computed adapters on the current
 * PositionEntry, reading the current value per quantity and the current value. Those adapters are
 * pointed at a new entry when the controller's source entry changes, and each title and value pair
 * is stacked top to bottom in 30-pixel rows.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.securitypill.SecurityEntryPillView;
import com.cylania.javafx.boule.ReadOnlyComputedPropertyAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.position.PositionStatistics;

import javafx.geometry.Insets;
import javafx.scene.control.Label;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class BracketStartingPositionView extends BracketStartingBaseView {
    private final SecurityEntryPillView.Position pillView;

    private final Label tradeCostTitle = NodeUtil.addStyleClass(new Label("Trade Price"),
            "bracket-order-entry-label-input");
    private final CostTextFlow tradeCostValue = NodeUtil.addStyleClass(new CostTextFlow(),
            "bracket-order-entry-numeric");

    private final Label markTitle = NodeUtil.addStyleClass(new Label("Mark"),
            "bracket-order-entry-label-input");
    private final CostTextFlow markValue = NodeUtil.addStyleClass(new CostTextFlow(),
            "bracket-order-entry-numeric");
    /**
     * A computed adapter that reads getCurrentValuePerQuantity from its target entry and is tied
     * to the currentValuePerQuantity statistic property.
     */
    private final ReadOnlyPropertyAdapter<PositionEntry, Cost> markProperty =
            new ReadOnlyComputedPropertyAdapter<>(this,
                    "mark",
                    PositionStatistics.Property.currentValuePerQuantity,
                    PositionEntry::getCurrentValuePerQuantity);

    private final Label netLiqTitle = NodeUtil.addStyleClass(new Label("Net Liq"),
            "bracket-order-entry-label-input");
    private final CostTextFlow netLiqValue = NodeUtil.addStyleClass(new CostTextFlow(),
            "bracket-order-entry-numeric");
    /**
     * Same as the mark adapter, but reads getCurrentValue through the currentValue statistic
     * property.
     */
    private final ReadOnlyPropertyAdapter<PositionEntry, Cost> netLiqProperty =
            new ReadOnlyComputedPropertyAdapter<>(this,
                    "netLiq",
                    PositionStatistics.Property.currentValue,
                    PositionEntry::getCurrentValue);

    public BracketStartingPositionView(BracketOrderEntryController bracketOrderEntryController) {
        super(bracketOrderEntryController);

        this.pillView = new SecurityEntryPillView.Position();

        disableProperty().bind(bracketOrderEntryController.isConfirmationModeProperty());

        this.tradeCostValue.costProperty().bind(bracketOrderEntryController.tradeCostProperty());
        this.markValue.costProperty().bind(this.markProperty);
        this.netLiqValue.costProperty().bind(this.netLiqProperty);

        // There is no initial call after adding this listener, so the pill and the adapters stay
        // empty until the source entry first changes.
        bracketOrderEntryController.sourceEntryProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue instanceof PositionEntry) {
                final PositionEntry posEntry = (PositionEntry)newValue;
                this.pillView.setSecurityEntry(posEntry);
                this.markProperty.setTargetBoule(posEntry);
                this.netLiqProperty.setTargetBoule(posEntry);
            } else {
                this.markProperty.setTargetBoule(null);
                this.netLiqProperty.setTargetBoule(null);
            }
        });

        getChildren().setAll(
                this.pillView,
                this.tradeCostTitle, this.tradeCostValue,
                this.totalCostTitle, this.totalCostValue,
                this.markTitle, this.markValue,
                this.netLiqTitle, this.netLiqValue);
    }

    @Override
    protected double computePrefHeight(double width) {
        final Insets insets = getInsets();
        // One 30-pixel row per child: nine children give 270 pixels plus the top and bottom
        // insets.
        final int rows = getChildren().size();
        return insets.getTop() + insets.getBottom() + 30 * rows;
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper insets = InsetsHelper.create(this);
        double y = insets.contentY;

        // Each call places a node at y and returns the y just below it, so this order sets the
        // vertical order on screen.
        y = insets.topToBottom(pillView, y);
        y = insets.topToBottom(tradeCostTitle, y);
        y = insets.topToBottom(tradeCostValue, y);
        y = insets.topToBottom(totalCostTitle, y);
        y = insets.topToBottom(totalCostValue, y);
        y = insets.topToBottom(markTitle, y);
        y = insets.topToBottom(markValue, y);
        y = insets.topToBottom(netLiqTitle, y);
        insets.topToBottom(netLiqValue, y);
    }
}
