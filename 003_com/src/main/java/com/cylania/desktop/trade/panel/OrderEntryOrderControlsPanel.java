/*
 * Lays out the order-type, time-in-force, cost-type and good-til date selectors in a two-column
 * grid above a review-and-send button, all driven by one OrderEntryController. The constructor
 * builds the labelled choice boxes and binds the visibility of the date and cost-type cells to
 * controller and manager state. It disables the whole panel while the entry is empty or not
 * tradable, or while the bracket popup is open. Pressing the button asks the controller to show
 * the order review.
 */
package com.cylania.desktop.trade.panel;

import static com.cylania.desktop.util.QaAutomationUtil.withAutomationId;
import static com.cylania.javafx.util.NodeUtil.addStyleClass;

import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.GoodTilDatePicker;
import com.cylania.desktop.trade.control.OrderEntrySimpleVerticalLabeled;
import com.cylania.desktop.trade.control.OrderTypeChoiceBox;
import com.cylania.desktop.trade.control.PriceEffectOverrideChoiceBox;
import com.cylania.desktop.trade.control.TimeInForceChoiceBox;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.analytics.TradeMutatorsViewIdentifier;
import tasty.analytics.TradeViewIdentifier;
import tasty.desktop.trade.bracket.BracketOrderEntryController;
import com.cylania.desktop.icon.GlyphHalflingIcon;

public class OrderEntryOrderControlsPanel extends Region {
    /**
     * Height of one grid row; it is also the confirm button's distance from the bottom edge.
     */
    private static final double DOUBLE_ROW_HEIGHT = 60;

    private final OrderEntryController orderEntryController;

    private final Node orderTypeLabel;
    private final Node timeInForceLabel;
    private final Node priceEffectOverrideLabel;
    private final GoodTilDatePicker gtcDatePicker = new GoodTilDatePicker();
    private final Node gtcLabel = addStyleClass(new OrderEntrySimpleVerticalLabeled("Date", gtcDatePicker), "order-controls-gtc-field");
    private final TextIconButton confirmButton = withAutomationId(
        addStyleClass(
            new TextIconButton("REVIEW & SEND", GlyphHalflingIcon.CHEVRON_RIGHT),
            "order-entry-confirm-button"),
        TradeViewIdentifier.REVIEW_SEND_BUTTON
    );

    @Inject
    public OrderEntryOrderControlsPanel(OrderEntryController orderEntryController,
                                        BracketOrderEntryController bracketOrderEntryController,
                                        OrderEntryManager orderEntryManager) {
        getStyleClass().add("order-controls-panel-confirm");
        this.orderEntryController = orderEntryController;

        timeInForceLabel = newTimeInForceNode();
        orderTypeLabel = newOrderTypeNode();
        priceEffectOverrideLabel = newPriceEffectOverrideNode();

        // The date cell shows only while the controller reports a good-till-cancelled date, and
        // layoutChildren checks the same property before placing it.
        gtcLabel.visibleProperty().bind(orderEntryController.hasGoodTillCancelledDateProperty());
        gtcDatePicker.orderEntryProperty().bind(orderEntryController.orderEntryProperty());

        // The cell is seeded with the manager's current setting, then kept in sync through the
        // manager's listener.
        priceEffectOverrideLabel.visibleProperty().set(orderEntryManager.usePriceEffectOverride());
        orderEntryManager.usePriceEffectOverrideProperty().addSimpleListener(priceEffectOverrideLabel::setVisible);

        // Disabling the panel also disables every child, including the confirm button, so review
        // cannot be started while any of these three conditions holds.
        disableProperty().bind(orderEntryController.orderEntryEmptyProperty()
            .or(orderEntryController.orderEntryTradableProperty().not())
            .or(bracketOrderEntryController.isPopupOpenProperty()));

        confirmButton.setOnAction(this::doReviewOrder);
        getChildren().setAll(orderTypeLabel, timeInForceLabel, priceEffectOverrideLabel, gtcLabel, confirmButton);
    }

    @Override
    protected void layoutChildren() {
        double spacing = 5;
        double x = spacing;
        // Two columns share the width, with a 5 px margin on each side of a column; e.g. width 300
        // gives columnWidth 140, placing order type at x 5 and time in force at x 155.
        double columnWidth = getWidth()/2 - 2 * spacing;

        orderTypeLabel.resizeRelocate(x, 0, columnWidth, DOUBLE_ROW_HEIGHT);
        x += columnWidth + 2 * spacing;
        timeInForceLabel.resizeRelocate(x, 0, columnWidth, DOUBLE_ROW_HEIGHT);

        // Without a date the cell keeps its last position; it stays hidden through the visibility
        // binding.
        if (orderEntryController.hasGoodTillCancelledDateProperty().get()) {
            gtcLabel.resizeRelocate(x, DOUBLE_ROW_HEIGHT, columnWidth, DOUBLE_ROW_HEIGHT);
        }

        priceEffectOverrideLabel.resizeRelocate(spacing, DOUBLE_ROW_HEIGHT, columnWidth, DOUBLE_ROW_HEIGHT);

        // The confirm button is anchored to the bottom, 60 above it and 45 high, independent of
        // the grid rows.
        double confirmY = getHeight() - DOUBLE_ROW_HEIGHT;
        confirmButton.resizeRelocate(spacing, confirmY, getWidth(), 45);
    }

    // MAIN TIF BOX
    private Node newTimeInForceNode() {
        return new OrderEntrySimpleVerticalLabeled(
            "TIF",
            withAutomationId(new TimeInForceChoiceBox(orderEntryController), TradeMutatorsViewIdentifier.TIME_IN_FORCE_BUTTON));
    }

    private Node newOrderTypeNode() {
        return new OrderEntrySimpleVerticalLabeled(
            "Order Type",
            withAutomationId(new OrderTypeChoiceBox(orderEntryController), TradeMutatorsViewIdentifier.ORDER_TYPE_BUTTON));
    }

    private Node newPriceEffectOverrideNode() {
        return new OrderEntrySimpleVerticalLabeled(
            "Cost Type",
            withAutomationId(new PriceEffectOverrideChoiceBox(orderEntryController), TradeMutatorsViewIdentifier.COST_TYPE_BUTTON));
    }

    /**
     * Wired through setOnAction in the constructor; the event argument is not used.
     */
    @FXML
    void doReviewOrder(ActionEvent actionEvent) {
        orderEntryController.showReviewOrder();
    }
}
