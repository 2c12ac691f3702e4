/*
 * Shows an order's price in one of two nodes, and the pane's condition picks which one. Limit-only
 * order types, and a cleared order, select the limit price view, which is fed the order and its
 * limit cost. Every other order type selects a plain label whose text is built by formatPrice. The
 * order property is the single input: a listener feeds the limit view and sets the condition,
 * while a binding on the same property recomputes the label text.
 */
package com.cylania.desktop.control.order;

import com.cylania.text.OrderStatusFormatter;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;

import com.cylania.javafx.control.IfPane;
import com.cylania.javafx.util.NodeUtil;

public class TradePriceView extends IfPane {
    private final PriceView limitLabel = NodeUtil.addStyleClass(
        new PriceView("LMT"), "trade-price-label");
    private final Label nonLimitLabel = NodeUtil.addStyleClass(new Label(), "cost-text");
    private final ObjectProperty<Order> order = new SimpleObjectProperty<>(this, "order");

    public TradePriceView() {

        getStyleClass().add("order-history-cost-text");

        setThenNode(limitLabel);
        setElseNode(nonLimitLabel);

        // The binding depends only on the order property, so the text is recomputed when a
        // different order is set.
        nonLimitLabel.textProperty().bind(Bindings.createStringBinding(
            () -> formatPrice(getOrder()), order));

        Tooltip nonLimitToolTip = new Tooltip();
        // The tooltip shows exactly the label's text and follows it as it changes.
        nonLimitToolTip.textProperty().bind(nonLimitLabel.textProperty());
        nonLimitLabel.setTooltip(nonLimitToolTip);

        order.addListener((observable, oldValue, newValue) -> {

            // A cleared order empties the limit view and shows it, so the label branch is not left
            // showing old text.
            if (null == newValue) {
                limitLabel.priceLabel.setCost(null);
                limitLabel.priceLabel.setOrder(null);

                setCondition(true);
                return;
            }

            limitLabel.priceLabel.setCost(limitCost(newValue));
            limitLabel.priceLabel.setOrder(newValue);

            // Limit-only types show the limit price view; all other types, stops included, fall
            // back to the text label.
            setCondition(OrderType.LIMIT_ONLY.contains(newValue.getOrderType()));

        });
    }

    /**
     * The limit price as a cost: the entry's limit cost, or what the order was submitted at.
     */
    static Cost limitCost(Order order) {
        if (order instanceof OrderEntry) {
            return ((OrderEntry) order).getLimitCost();
        }
        if (order instanceof OrderStatus) {
            return ((OrderStatus) order).getSubmittedCost();
        }
        // Other kinds of order have no limit cost, so the limit view gets null.
        return null;
    }

    /**
     * The price text of an order status; of an entry, its limit price (a stop's trigger first). Order types the status
     * formatter does not price (trailing stops) show their type only.
     */
    static String formatPrice(Order order) {
        if (null == order) {
            return null;
        }
        if (order instanceof OrderStatus) {
            try {
                return OrderStatusFormatter.formatPrice((OrderStatus) order);
            } catch (UnsupportedOperationException e) {
                return OrderStatusFormatter.formatOrderType((OrderStatus) order);
            }
        }
        // A NaN limit price means the entry has no limit, which is what turns a stop into the
        // "MKT" form below.
        final String limit = Double.isNaN(order.getLimitPrice()) ? null
                : QuotePriceFormatter.format(order.getLimitPrice(), order.getUnderlyingSecurity());
        // A stop entry shows its trigger, as the status formatter does: "STP 0.30 MKT", "STP 0.30 LMT 0.25".
        if (OrderType.STOP_MARKET == order.getOrderType() || OrderType.STOP_LIMIT == order.getOrderType()) {
            return "STP " + QuotePriceFormatter.format(order.getStopTriggerPrice(), order.getUnderlyingSecurity())
                    + (null == limit ? " MKT" : " LMT " + limit);
        }
        // A non-stop entry with a NaN limit gives null, which leaves the label empty.
        return limit;
    }

    public Order getOrder() {
        return order.get();
    }

    public ObjectProperty<Order> orderProperty() {
        return order;
    }

    public void setOrder(Order order) {
        this.order.set(order);
    }
}
