/*
 * Builds the pricing column of order entry: a limit price field with a lock button, a stop price
 * field shown only for stop orders, and a MidNatControl pinned to the bottom. All pieces read from
 * one OrderEntryController, which also receives the limit field through setLimitPriceInputField.
 * The panel disables itself whenever the entry is not tradable, and it disables the lock button
 * whenever the order is a market order.
 */
package com.cylania.desktop.trade.panel;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.LimitPriceInputField;
import com.cylania.desktop.trade.control.LockButton;
import com.cylania.desktop.trade.control.MidNatControl;
import com.cylania.desktop.trade.control.OrderEntryPriceInputField;
import com.cylania.desktop.trade.control.OrderEntrySimpleVerticalLabeled;
import com.cylania.desktop.trade.control.StopLimitPriceInputField;

import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.analytics.TradeMutatorsViewIdentifier;

public class OrderEntryPricingControlsPanel extends Region {
    /**
     * Width reserved to the right of the price column for the lock button.
     */
    private static final double LOCK_WIDTH = 30;

    private final LockButton lockButton;
    private final OrderEntryPriceInputField orderEntryPriceInputField;
    private final OrderEntryPriceInputField stopOrderEntryPriceInputField;
    private final OrderEntrySimpleVerticalLabeled orderPriceLabel;
    private final OrderEntrySimpleVerticalLabeled stopPriceLabel;
    private final MidNatControl midNatControl = new MidNatControl();

    @Inject
    public OrderEntryPricingControlsPanel(OrderEntryController orderEntryController) {
        getStyleClass().add("order-controls-panel-pricing");

        lockButton = new LockButton(orderEntryController);

        orderEntryPriceInputField = new LimitPriceInputField(orderEntryController);
        orderEntryPriceInputField.setButtonsAccessibilityIds(
            TradeMutatorsViewIdentifier.LIMIT_PRICE_INCREMENT_BUTTON,
            TradeMutatorsViewIdentifier.LIMIT_PRICE_DECREMENT_BUTTON
        );

        stopOrderEntryPriceInputField = new StopLimitPriceInputField(orderEntryController);
        lockButton.disableProperty().bind(orderEntryController.marketOrderProperty());

        stopPriceLabel = new OrderEntrySimpleVerticalLabeled("Stop Price", stopOrderEntryPriceInputField);
        stopPriceLabel.visibleProperty().bind(orderEntryController.stopOrderProperty());

        // The control gets the entry now and again on each change of the entry property; the
        // listener reads the controller's current entry rather than the event's new value.
        midNatControl.setOrderEntry(orderEntryController.getOrderEntry());

        orderEntryController.orderEntryProperty().addListener((observable, oldValue, newValue) -> {
            midNatControl.setOrderEntry(orderEntryController.getOrderEntry());
        });

        // Pricing follows the controller through a binding, while the pricing state is set only
        // here, once.
        midNatControl.orderEntryPricingProperty().bind(orderEntryController.orderEntryPricingProperty());
        midNatControl.setOrderEntryPricingState(orderEntryController.getOrderEntryPricingState());

        disableProperty().bind(orderEntryController.orderEntryTradableProperty().not());

        orderEntryController.setLimitPriceInputField(orderEntryPriceInputField);

        orderPriceLabel = new OrderEntrySimpleVerticalLabeled("Limit Price", orderEntryPriceInputField);
        getChildren().setAll(orderPriceLabel, lockButton, stopPriceLabel, midNatControl);
    }

    @Override
    protected void layoutChildren() {
        double spacing = 5;

        // e.g. width 200 leaves columnWidth 200 - 10 - 30 = 160, with the lock button at x 165.
        final double columnWidth = getWidth() - 2 * spacing - LOCK_WIDTH;
        final double singleHeight = 60;
        double y = 0;

        // A visible stop price takes the top row and pushes the limit price down by 60; when it is
        // hidden, the limit price starts at y 0.
        if (stopPriceLabel.isVisible()) {
            stopPriceLabel.resizeRelocate(spacing, y, columnWidth, singleHeight);
            y += singleHeight;
        }

        orderPriceLabel.resizeRelocate(spacing, y, columnWidth, singleHeight);

        double x = spacing + columnWidth;
        // The lock button's height follows the limit field's current height.
        lockButton.resizeRelocate(x, LOCK_WIDTH, LOCK_WIDTH, orderEntryPriceInputField.getHeight());

        double midNatY = getHeight() - singleHeight;
        midNatControl.resizeRelocate(spacing, midNatY, columnWidth, singleHeight);

        orderEntryPriceInputField.setTextPaneAccessibilityId(TradeMutatorsViewIdentifier.LIMIT_PRICE_TEXT_FIELD);
    }
}
