/*
 * Formats an order status into a short label keyed to its state property; each update also sets
 * the node's order-state pseudo-class from the same status, so styling can follow the state.
 */
package com.cylania.desktop.boule;

import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.OrderStatus;

import java.util.Date;
import java.util.function.Function;

import javafx.beans.property.StringProperty;
import javafx.scene.Node;

public class OrderStatusTimestampTypeField extends SimpleBouleField<OrderStatus> {
    public static final String FILL = "Fill";
    public static final String EMPTY = "";
    public static final String OUT = "Out";
    /**
     * Only the state matters, plus the filled quantity for WORKING or the cancel time for
     * CANCELED. A working order with 3 filled reads "Fill" and one with 0 filled reads empty. A
     * canceled order with no cancel time reads empty.
     */
    public static final Function<OrderStatus, String> FORMATTER = (source) -> {
        switch (source.getState()) {
            case WORKING:
                return source.getTotalFillQuantity() > 0 ? FILL : EMPTY;
            case FILLED:
                return FILL;
            case CANCELED:
                Date timestamp = source.getCanceledAt();
                return null == timestamp ? EMPTY : OUT;
            default:
                return EMPTY;
        }
    };

    public OrderStatusTimestampTypeField() {
        super(OrderStatus.Property.state, FORMATTER);
    }

    @Override
    public void update(Node node, StringProperty property, OrderStatus source) {
        super.update(node, property, source);
        EnumPseudo.ORDER_STATUS_STATE.clearAndSet(node, NullSafeUtil.apply(source, OrderStatus::getState));
    }

}
