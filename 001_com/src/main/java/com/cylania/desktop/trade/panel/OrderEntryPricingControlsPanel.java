/*
 * Builds the price section of an order ticket: a limit price field with a lock button to its
 * right, a stop price field above it that shows only for stop orders, and a MidNatControl below,
 * all wired to one OrderEntryController. The constructor binds each control's enabled state,
 * visibility and data to the controller's properties. layoutChildren then stacks the controls by
 * hand in 60-pixel rows, so everything shifts down one row when the stop price row is visible.
 */
package com.cylania.desktop.trade.panel;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.LimitPriceInputField;
import com.cylania.desktop.trade.control.LockButton;
import com.cylania.desktop.trade.control.MidNatControl;
import com.cylania.desktop.trade.control.OrderEntryPriceInputField;
import com.cylania.desktop.trade.control.OrderEntrySimpleVerticalLabeled;
import com.cylania.desktop.trade.control.StopLimitPriceInputField;

import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.analytics.TradeMutatorsViewIdentifier;

public class OrderEntryPricingControlsPanel extends Region {

    /**
     * Width kept at the right for the lock button; price rows get what is left after this and 5
     * pixels of margin on each side.
     */
    private static final double LOCK_WIDTH = 30;

    private final OrderEntryPriceInputField orderEntryPriceInputField;
    private final OrderEntrySimpleVerticalLabeled orderPriceLabel;

    private final LockButton lockButton;

    private final OrderEntryPriceInputField stopOrderEntryPriceInputField;
    private final OrderEntrySimpleVerticalLabeled stopPriceLabel;

    private final MidNatControl midNatControl = new MidNatControl();

    @Inject
    public OrderEntryPricingControlsPanel(OrderEntryController orderEntryController) {
        getStyleClass().add("order-controls-panel-pricing");

        lockButton = new LockButton(orderEntryController);

        orderEntryPriceInputField = new LimitPriceInputField(orderEntryController);
        orderEntryPriceInputField.setButtonsAccessibilityIds(TradeMutatorsViewIdentifier.LIMIT_PRICE_INCREMENT_BUTTON,
                TradeMutatorsViewIdentifier.LIMIT_PRICE_DECREMENT_BUTTON);
        stopOrderEntryPriceInputField = new StopLimitPriceInputField(orderEntryController);

        // The lock button is disabled for market orders, and the stop row is visible only for stop
        // orders; layoutChildren reads that visibility to decide whether to reserve the top row.
        lockButton.disableProperty().bind(orderEntryController.marketOrderProperty());
        stopPriceLabel = new OrderEntrySimpleVerticalLabeled("Stop Price",
                stopOrderEntryPriceInputField);
        stopPriceLabel.visibleProperty().bind(orderEntryController.stopOrderProperty());

        midNatControl.setOrderEntry(orderEntryController.getOrderEntry());
        // The control holds its own order entry, so it is reset whenever the controller's order
        // entry is replaced; the listener reads the current value from the controller instead of
        // using the event's value.
        orderEntryController.orderEntryProperty().addListener((observable, oldValue, newValue) ->
            midNatControl.setOrderEntry(orderEntryController.getOrderEntry()));
        midNatControl.orderEntryPricingProperty().bind(orderEntryController.orderEntryPricingProperty());
        // Pricing state is copied once here rather than bound, unlike the pricing property on the
        // line above.
        midNatControl.setOrderEntryPricingState(orderEntryController.getOrderEntryPricingState());

        // The whole panel, and with it every child, is disabled while the order entry is not
        // tradable.
        disableProperty().bind(orderEntryController.orderEntryTradableProperty().not());

        orderEntryController.setLimitPriceInputField(orderEntryPriceInputField);
        orderPriceLabel = new OrderEntrySimpleVerticalLabeled("Limit Price", orderEntryPriceInputField);
        getChildren().setAll(orderPriceLabel,
                lockButton,
                stopPriceLabel,
                midNatControl);
    }

    @Override
    protected void layoutChildren() {
        // For a panel 300 pixels wide, rows are 300 - 10 - 30 = 260 wide and the lock button sits
        // at x = 265, ending 5 pixels from the right edge.
        final double priceWidth = (getWidth() - 10) - LOCK_WIDTH;
        final double controlHeight = 60.0;
        double y = 0;

        if ( stopPriceLabel.isVisible()) {
            stopPriceLabel.resizeRelocate(5, y, priceWidth, controlHeight);
            y += controlHeight;
        }

        orderPriceLabel.resizeRelocate(5, y, priceWidth, controlHeight);

        final double lockX = priceWidth + 5;
        // The lock button keeps a fixed y of 30 and takes its height from the limit field's
        // current height.
        lockButton.resizeRelocate(lockX, 30, LOCK_WIDTH, orderEntryPriceInputField.getHeight());

        // midNatControl goes 65 below the last row's start: at y = 65 when the stop row is hidden,
        // or 125 when it is shown.
        y += 65.0;
        midNatControl.resizeRelocate(5, y, priceWidth, controlHeight);
        // This accessibility id is applied again on every layout pass.
        orderEntryPriceInputField.setTextPaneAccessibilityId(TradeMutatorsViewIdentifier.LIMIT_PRICE_TEXT_FIELD);
    }
}
