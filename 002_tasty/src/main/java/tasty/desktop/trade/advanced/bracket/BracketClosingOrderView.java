/*
 * Lays out the closing side of a bracket order entry: a row of leg pills with an editable
 * quantity, a close-at-profit panel, a stop-loss panel and a trade-price note. The constructor
 * ties the pills to the manager's stop-loss entry and the note's visibility to the manager's
 * source mode. It also disables the whole view while the controller is in confirmation mode.
 * computePrefHeight and layoutChildren stack these children top to bottom, and layoutChildren
 * swaps the two panels depending on whether the manager reports a long bracket.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.desktop.control.securitypill.EditableOrderQuantityField;
import com.cylania.desktop.control.securitypill.OrderLegPillView;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.trade.model.OrderEntryLeg;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.trade.advanced.AdvancedPanel;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketClosingOrderView extends Region {

    public static final String CSS_CLASS = "bracket-order-entry";

    private final BracketOrderEntryManager manager;
    private final PillsView<OrderEntryLeg> orderLegPillsView;
    private final AdvancedPanel<BracketMaxProfitView> maxProfitPanel;
    private final AdvancedPanel<BracketStopLossView> stopLossPanel;
    /**
     * Visibility is recomputed from manager.shouldShowBasedOnTradePriceNote() each time the source
     * mode changes, and computePrefHeight only counts the note while it is visible.
     */
    private final Label basedOnTradePriceNote = NodeUtil.addStyleClass(
            new Label("* Based on Trade Price"),
            "bracket-order-entry-based-on-trade-price"
    );

    @Inject
    public BracketClosingOrderView(
            BracketOrderEntryController controller,
            BracketOrderEntryManager manager
    ) {
        this.manager = manager;
        // The property is bound, so calling setDisable on this view directly would throw; change
        // confirmation mode on the controller instead.
        disableProperty().bind(controller.isConfirmationModeProperty());

        maxProfitPanel = NodeUtil.addStyleClass(new AdvancedPanel<>(
                "Close at Profit",
                new BracketMaxProfitView(controller, manager)
        ), "bracket-order-entry-max-profit-panel");

        stopLossPanel = NodeUtil.addStyleClass(new AdvancedPanel<>(
                "Stop Loss",
                new BracketStopLossView(controller, manager)
        ), "bracket-order-entry-stop-loss-panel");

        // Quantity edits made in a leg pill are routed to manager.updateCloseOrderQuantity, so the
        // pills edit the closing order rather than holding their own copy.
        final EditableOrderQuantityField quantityField = new EditableOrderQuantityField(manager::updateCloseOrderQuantity);

        BoulePropertyUtil.observe(this, manager.sourceModeProperty(), newValue -> basedOnTradePriceNote.setVisible(manager.shouldShowBasedOnTradePriceNote()));

        orderLegPillsView = PillsView.createOrderLegPillsView(new OrderLegPillView(quantityField));

        // The pills show the legs of the stop-loss entry; a null entry returns early and leaves
        // whatever legs were shown before.
        BoulePropertyUtil.observe(this, manager.stopLossEntryProperty(), newValue -> {
            if (null == newValue) {
                return;
            }

            orderLegPillsView.updateEntries(newValue.getLegs());
        });

        // setAll replaces any previous children, and these four nodes are the only ones the layout
        // methods position.
        getChildren().setAll(orderLegPillsView, maxProfitPanel, stopLossPanel, basedOnTradePriceNote);
    }

    @Override
    protected double computePrefHeight(double width) {
        final Insets insets = getInsets();
        // The 10 covers the two 5 px gaps that layoutChildren adds after the pills and after the
        // upper panel. For example, insets 0, panels 100 and 120 and pills 40 give 270 before the
        // note is counted. The pill row uses its current height here, while layout uses its
        // preferred height.
        double prefHeight = insets.getTop() + insets.getBottom() + maxProfitPanel.prefHeight(width) + stopLossPanel.prefHeight(width) + orderLegPillsView.getHeight() + 10;

        if (basedOnTradePriceNote.isVisible()) {
            // Adds the note's preferred height plus a 5 px gap, only while the note is visible.
            prefHeight += basedOnTradePriceNote.prefHeight(width) + 5;
        }

        return prefHeight;
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        final double width = helper.contentWidth;
        final double x = helper.contentX;
        double y = helper.contentY;

        y = helper.topToBottom(orderLegPillsView, x, y, orderLegPillsView.prefHeight(width)) + 5;

        final Region topRight;
        final Region bottomRight;

        // For a long bracket the profit panel sits above the stop-loss panel; otherwise the
        // stop-loss panel comes first.
        if (manager.isBracketOrderLong()) {
            topRight = maxProfitPanel;
            bottomRight = stopLossPanel;
        } else {
            topRight = stopLossPanel;
            bottomRight = maxProfitPanel;
        }

        y = helper.topToBottom(topRight, x, y, width, topRight.prefHeight(width)) + 5;
        y = helper.topToBottom(bottomRight, x, y, width, bottomRight.prefHeight(width));
        // The note is right-aligned at its preferred width in a 30 px row directly under the lower
        // panel.
        helper.rightToLeft(basedOnTradePriceNote, helper.getRightToLeftStart(), y, basedOnTradePriceNote.prefWidth(-1), 30);
    }
}
