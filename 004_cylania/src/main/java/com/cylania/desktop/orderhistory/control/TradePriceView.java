/*
 * The LMT label and the plain label are both kept up to date from the orderStatus property, and
 * the IfPane condition picks which one is shown. The plain label's text is a binding on the
 * formatted price, while the limit cost, security and condition are pushed by a change listener.
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.control.IfPane;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;

/**
 * Shows the submitted limit price for limit orders, otherwise the formatted order price.
 */
public class TradePriceView extends IfPane {
    /**
     * Used as the graphic of the LMT label, and filled with the order's submitted cost and
     * underlying security.
     */
    private final CostTextFlow limitPriceLabel = new CostTextFlow();
    private final TextLeftGraphicRightLabel limitLabel = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel(),
            "trade-price-label");
    private final Label nonLimitLabel = NodeUtil.addStyleClass(new Label(), "cost-text");
    private final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty<>(this, "orderStatus");

    public TradePriceView() {
        getStyleClass().add("order-history-cost-text");
        limitLabel.setText("LMT");
        limitLabel.setGraphic(limitPriceLabel);
        setThenNode(limitLabel);
        setElseNode(nonLimitLabel);

        nonLimitLabel.textProperty().bind(Bindings.createStringBinding(()
                -> OrderStatusFormatter.formatPrice(getOrderStatus()), orderStatus));

        // The tooltip is bound to the label's own text, so it always shows the same formatted
        // price.
        Tooltip nonLimitToolTip = new Tooltip();
        nonLimitToolTip.textProperty().bind(nonLimitLabel.textProperty());
        nonLimitLabel.setTooltip(nonLimitToolTip);

        // This listener runs only when the status changes, so setting the same status again leaves
        // the cost and condition unchanged.
        orderStatus.addListener((ObservableValue<? extends OrderStatus> observable, OrderStatus oldValue,
                OrderStatus newValue) -> {

            if (null == newValue) {
                limitPriceLabel.setCost(null);
                limitPriceLabel.setSecurity(null);
                // With no status, the cost and security are cleared and the condition is set true.
                setCondition(true);
            } else {
                limitPriceLabel.setCost(newValue.getSubmittedCost());
                limitPriceLabel.setSecurity(newValue.getUnderlyingSecurity());

                // The condition is true exactly when the order type is in OrderType.LIMIT_ONLY.
                setCondition(OrderType.LIMIT_ONLY.contains(newValue.getOrderType()));
            }
        });
    }

    public OrderStatus getOrderStatus() {
        return orderStatus.get();
    }

    public ObjectProperty<OrderStatus> orderStatusProperty() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus.set(orderStatus);
    }
}
