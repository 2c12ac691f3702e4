/*
 * Lays out the closing-order inputs of a bracket order: a row of order-leg pills with an editable
 * quantity field, a profit-taking panel, a stop-loss panel and a note about trade-price basis. The
 * constructor links the view to the manager: source-mode changes re-read whether the quantity
 * field is disabled and whether the note shows, and each non-null stop-loss entry refreshes the
 * pills with its legs. Layout stacks the pills, then the two panels in an order chosen by whether
 * the bracket is long, then the note, and computePrefHeight must keep the same gaps.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.securitypill.EditableOrderQuantityField;
import com.cylania.desktop.control.securitypill.OrderLegPillView;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.trade.model.OrderEntryLeg;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

/**
 * The view that contains the inputs for the closing orders (ie. max profit and stop loss).
 */
public class BracketClosingOrderView extends Region {
    public static final String CSS_CLASS = "bracket-order-entry";

    // Data members
    // The model
    private final BracketOrderEntryManager manager;

    // UI Components
    private final PillsView<OrderEntryLeg> orderLegPillsView;
    private final BracketPanel<BracketMaxProfitView> maxProfitPanel;
    private final BracketPanel<BracketStopLossView> stopLossPanel;
    private final Label basedOnTradePriceNote = NodeUtil.addStyleClass(
            new Label("* Based on Trade Price"),
            "bracket-order-entry-based-on-trade-price");

    @Inject
    public BracketClosingOrderView(final BracketOrderEntryController controller,
                                   final BracketOrderEntryManager manager) {
        this.manager = manager;

        // While the controller is in confirmation mode the whole view, and every input inside it,
        // is disabled, so the closing values cannot be edited during review.
        disableProperty().bind(controller.isConfirmationModeProperty());

        // Set up the panels.
        this.maxProfitPanel = NodeUtil.addStyleClass(
                new BracketPanel<>("Close at Profit", new BracketMaxProfitView(controller)),
                "bracket-order-entry-max-profit-panel");
        this.stopLossPanel = NodeUtil.addStyleClass(
                new BracketPanel<>("Stop Loss", new BracketStopLossView(controller)),
                "bracket-order-entry-stop-loss-panel");

        // Each quantity edit is pushed straight to the manager through updateCloseOrderQuantity.
        final EditableOrderQuantityField quantityField = new EditableOrderQuantityField(manager::updateCloseOrderQuantity);
        // The new source mode itself is ignored; both states are read back from the manager each
        // time the mode changes.
        BoulePropertyUtil.observe(this, manager.sourceModeProperty(), newValue -> {
            quantityField.setDisable(manager.isQuantityFieldDisabled());
            basedOnTradePriceNote.setVisible(manager.shouldShowBasedOnTradePriceNote());
        });

        this.orderLegPillsView = PillsView.createOrderLegPillsView(new OrderLegPillView(quantityField));
        BoulePropertyUtil.observe(this, manager.stopLossEntryProperty(), newValue -> {
            // A null stop-loss entry leaves the pills showing the previous legs rather than
            // clearing them.
            if (null == newValue) {
                return;
            }
            this.orderLegPillsView.updateEntries(newValue.getLegs());
        });

        // Add the panels.
        getChildren().setAll(orderLegPillsView, maxProfitPanel, stopLossPanel, basedOnTradePriceNote);
    }

    /**
     * Heights are summed in stacking order; for example, with zero insets, panels of 100 and 80
     * and pills of 40, the result is 100 + 80 + 40 + 10 = 230, before the note is counted.
     */
    @Override
    protected double computePrefHeight(final double width) {
        final Insets insets = getInsets();
        // Uses the pills' preferred height, matching the layout; the 10 covers gaps below the
        // pills and between the panels.
        double prefHeight = insets.getTop() + insets.getBottom()
                + maxProfitPanel.prefHeight(width)
                + stopLossPanel.prefHeight(width)
                + orderLegPillsView.prefHeight(width)
                + 10;
        // A hidden note adds nothing; a visible one adds its own height plus a 5-pixel gap.
        if (basedOnTradePriceNote.isVisible()) {
            prefHeight += basedOnTradePriceNote.prefHeight(width) + 5;
        }
        return prefHeight;
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        final double cw = helper.contentWidth;
        final double cx = helper.contentX;

        double y = helper.contentY;

        // The 5 added here and the 5 after the upper panel make up the 10 counted in
        // computePrefHeight.
        y = helper.topToBottom(orderLegPillsView, cx, y, orderLegPillsView.prefHeight(cw)) + 5;

        // Depending on whether this is a long or short bracket, lay out dependent views in the correct locations.
        final Region topRight;
        final Region bottomRight;
        // A long bracket puts the profit panel above the stop-loss panel; a short bracket swaps
        // them.
        if (manager.isBracketOrderLong()) {
            topRight = maxProfitPanel;
            bottomRight = stopLossPanel;
        } else {
            topRight = stopLossPanel;
            bottomRight = maxProfitPanel;
        }

        y = helper.topToBottom(topRight, cx, y, cw, topRight.prefHeight(cw)) + 5;
        y = helper.topToBottom(bottomRight, cx, y, cw, bottomRight.prefHeight(cw));

        // The note is right-aligned directly below the lower panel at its preferred width and a
        // fixed height of 30, and it is laid out whether or not it is visible.
        helper.rightToLeft(basedOnTradePriceNote,
                helper.getRightToLeftStart(),
                y,
                basedOnTradePriceNote.prefWidth(-1),
                30);
    }
}
