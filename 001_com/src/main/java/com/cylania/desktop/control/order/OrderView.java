/*
 * Base view for one order: a symbol label, a time-in-force label and a trade price row, all driven
 * by the order property. Each change of order goes to handleOrderChanged, which subclasses extend
 * to fill in their own children. The preferred height grows by one secondary row per entry leg.
 * Subclasses set the futures-spread flag, and layoutChildren positions the shared labels.
 */
package com.cylania.desktop.control.order;

import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.OrderEntryFormatUtil;

import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public abstract class OrderView<T extends Order> extends Region {
    public static final String PLAIN_TEXT_CSS = "order-history-plain-text";
    public static final double DOT_DIAMETER = ComplexOrderView.NODE_VERTICAL_PADDING;
    protected static final double SECONDARY_ROW_HEIGHT = 21;
    public static final double AUX_LABEL_WIDTH = 90;
    public static final double COLLECTION_OFFSET = 95;

    /**
     * Writable only by subclasses through setFuturesSpread; outside code gets the read-only view.
     */
    protected final ReadOnlyBooleanWrapper futuresSpread = new ReadOnlyBooleanWrapper(this, "futuresSpread");

    private final Property<T> order = new SimpleObjectProperty<>();

    protected final Label symbolLabel = NodeUtil.addStyleClass(new Label(), "order-history-symbol-label", "symbol-value");
    protected final Label timeInForce = NodeUtil.addStyleClass(new Label(), PLAIN_TEXT_CSS);

    protected final TradePriceView tradePriceView = NodeUtil.addStyleClass(new TradePriceView(), "order-history-trade-price");

    public OrderView() {
        getStyleClass().add("order-history-status-view");
        getChildren().addAll(symbolLabel, timeInForce, tradePriceView);
        // Delegating to an overridable method lets subclasses extend the update with super first
        // and their own children after.
        order.addListener((observable, oldValue, newValue) -> handleOrderChanged(observable, oldValue, newValue));
        tradePriceView.orderProperty().bind(order);
    }

    protected double computePrefHeight(double width) {
        final Insets insets = getInsets();
        final Order order = getOrder();
        // Height is the 30 px header plus vertical insets; with an order it adds one 21 px trade
        // price row, 21 px per leg and 5 px, e.g. no insets and 2 legs gives 30 + 21 + 42 + 5 =
        // 98.
        final double baseHeight = 30 + insets.getTop() + insets.getBottom();
        if (null == order) {
            return baseHeight;
        } else {
            return baseHeight + SECONDARY_ROW_HEIGHT + SECONDARY_ROW_HEIGHT * order.getEntryLegs()
                                                                                    .size() + ComplexOrderView.HALF_NODE_VERTICAL_PADDING;
        }
    }

    protected void setupInitialChildLayout() {
        symbolLabel.resizeRelocate(0, 0, 60, 30);
    }

    protected void handleOrderChanged(ObservableValue<? extends T> observableValue, T oldValue, T newValue) {
        if (null == newValue) {
            symbolLabel.setText(null);
            timeInForce.setText(null);
        } else {
            // A futures calendar spread is labeled by root symbol plus " Spread" rather than by
            // the underlying symbol.
            if (SecurityEntriesUtil.isFuturesCalendarSpread(newValue.getEntryLegs())) {
                symbolLabel.setText(newValue.getUnderlyingSecurity().getRootSymbol() + " Spread");
            } else {
                symbolLabel.setText(newValue.getUnderlyingSecurity().getSymbol());
            }

            // DAY orders show no time-in-force text; any other value shows a formatted summary.
            if (newValue.getTimeInForce() != TimeInForce.DAY) {
                timeInForce.setText(OrderEntryFormatUtil.formatTimeInForceSummary(newValue));
            } else {
                timeInForce.setText(null);
            }
        }
    }

    protected String formatOrderNumber(OrderStatus orderStatus) {
        return OrderStatusFormatter.formatOrderNumberWithComplex(orderStatus);
    }

    public Property<T> orderProperty() {
        return order;
    }

    public T getOrder() {
        return order.getValue();
    }

    public void setOrder(T order) {
        this.order.setValue(order);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        symbolLabel.resize(symbolLabel.prefWidth(30), 30);
        helper.rightToLeft(timeInForce, helper.getRightToLeftStart(), 0, timeInForce.prefWidth(30));
        timeInForce.resize(timeInForce.prefWidth(30), 30);

        // Conditional trade prices get a fixed 90 px width, otherwise the view's preferred width.
        final double tradePriceWidth = tradePriceView.isCondition() ? AUX_LABEL_WIDTH : tradePriceView.prefWidth(-1);
        // The trade price row sits one secondary row above the helper's bottom start, shifted down
        // by half the vertical padding.
        tradePriceView.resizeRelocate(0, helper.getBottomToTopStart() - SECONDARY_ROW_HEIGHT + ComplexOrderView.HALF_NODE_VERTICAL_PADDING, tradePriceWidth, SECONDARY_ROW_HEIGHT);
    }

    public boolean isFuturesSpread() {
        return futuresSpread.get();
    }

    public ReadOnlyBooleanProperty futuresSpreadProperty() {
        return futuresSpread.getReadOnlyProperty();
    }

    protected void setFuturesSpread(boolean futuresSpread) {
        this.futuresSpread.set(futuresSpread);
    }
}
