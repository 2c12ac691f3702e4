/*
 * Region that lays out one working order as a single horizontal row: a fixed "WORKING" title, then
 * the strategy, market price, trade price, TIF, received time and order number. Every data view is
 * bound to the one orderStatus property, so setOrderStatus or a change to the property refreshes
 * all children together. layoutChildren then places the children left to right, each with a fixed
 * or computed width and a fixed gap.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.boule.OrderStatusField;
import com.cylania.desktop.orderhistory.control.MarketPriceView;
import com.cylania.desktop.orderhistory.control.TradePriceView;
import com.cylania.javafx.boule.control.BouleText;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.OrderStatus;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

/**
 * The row view for a working order in a position view table.
 */
public class WorkingOrderRowView extends Region {
    /**
     * Style class added to every instance, for styling working-order rows.
     */
    public static final String CSS_CLASS = "position-table-row-working-order";

    /**
     * The single source for all child views; bound in the constructor.
     */
    private final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty<>(this, "orderStatus");
    private final Label title = NodeUtil.addStyleClass(new Label("WORKING"), "position-table-row-working-order-title");
    /**
     * Each BouleText shows one OrderStatusField of whatever order status is its source.
     */
    private final BouleText<OrderStatus> strategy = NodeUtil.addStyleClass(new BouleText<>(OrderStatusField.STRATEGY), "position-table-row-working-order-strategy");

    private final MarketPriceView marketPriceView = NodeUtil.addStyleClass(new MarketPriceView(), "position-table-row-working-order-market-price");
    private final TradePriceView tradePriceView = NodeUtil.addStyleClass(new TradePriceView(), "position-table-row-working-order-trade-price");
    private final BouleText<OrderStatus> tif = NodeUtil.addStyleClass(new BouleText<>(OrderStatusField.TIF), "position-table-row-working-order-tif");
    private final BouleText<OrderStatus> receivedAt = NodeUtil.addStyleClass(new BouleText<>(OrderStatusField.RECEIVED_AT), "position-table-row-working-order-received-at");

    // order number is formatted from the order status. The other data is accessed via the boule order status.
    private final Label orderNumber = NodeUtil.addStyleClass(new Label(), "position-table-row-working-order-order-number");

    public WorkingOrderRowView() {
        getStyleClass().add(CSS_CLASS);

        // These are one-way binds, so the children's sources cannot be set on their own; setting a
        // bound property throws.
        strategy.sourceProperty().bind(orderStatus);
        marketPriceView.orderStatusProperty().bind(orderStatus);
        tradePriceView.orderStatusProperty().bind(orderStatus);
        tif.sourceProperty().bind(orderStatus);
        receivedAt.sourceProperty().bind(orderStatus);
        // The order number is recomputed from the status every time orderStatus changes.
        orderNumber.textProperty().bind(Bindings.createStringBinding(() -> {
            return OrderStatusFormatter.formatOrderNumber(getOrderStatus());
        }, orderStatus));

        // The order of the children does not set their positions; layoutChildren does.
        getChildren().addAll(title, strategy, marketPriceView, tradePriceView, tif, receivedAt, orderNumber);
    } // end constructor

    public OrderStatus getOrderStatus() {
        return orderStatus.get();
    }

    public ObjectProperty<OrderStatus> orderStatusProperty() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus.set(orderStatus);
    }

    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        // add margins relative to the insets
        double contentY = insets.getTop();
        double contentX = insets.getLeft();
        // Content height leaves out the vertical insets; a height of 30 with insets of 5 top and 5
        // bottom gives 20.
        double contentHeight = getHeight() - contentY - insets.getBottom();

        final double SHORT_WIDTH = 90d;
        final double PADDING = 10d;
        final double WIDE_WIDTH = 120d;

        double prefPriceWidth = marketPriceView.prefWidth(contentHeight);
        // Both price views share the larger of 90 and the market price view's preferred width; a
        // preferred width of 110 gives 110, and 70 gives 90.
        final double PRICE_WIDTH = (SHORT_WIDTH < prefPriceWidth) ? prefPriceWidth : SHORT_WIDTH; // Use the larger size of the short_width or the pref width of the price view

        double x = 0d;
        // Each call gets the current x and a width, and its return value plus the 10 px gap
        // becomes the start of the next child.
        x = LayoutUtil.verticalCenter(contentHeight, title, x, 135d) + PADDING;
        x = LayoutUtil.verticalCenter(contentHeight, strategy, x, SHORT_WIDTH) + PADDING;
        x = LayoutUtil.verticalCenter(contentHeight, marketPriceView, x, PRICE_WIDTH) + PADDING;
        x = LayoutUtil.verticalCenter(contentHeight, tradePriceView, x, PRICE_WIDTH) + PADDING;
        x = LayoutUtil.verticalCenter(contentHeight, tif, x, SHORT_WIDTH) + PADDING;
        x = LayoutUtil.verticalCenter(contentHeight, receivedAt, x, WIDE_WIDTH) + PADDING;
        x = LayoutUtil.verticalCenter(contentHeight, orderNumber, x, SHORT_WIDTH) + PADDING;
    } // end layoutChildren
} // end class WorkingOrderRowView
