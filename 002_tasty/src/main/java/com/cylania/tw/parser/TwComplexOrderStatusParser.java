/*
 * Fills a ComplexOrderStatus from JSON in a set order. It reads the id, type and comparator, then
 * has TwOrderStatusParser fill the trigger and each leg, tagging each with the complex order id.
 * It works out the overall state from those orders before handing them to the target. Orders are
 * first looked up in the target account's order statuses, so parsing changes statuses the account
 * already holds.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.ConditionalOrderComparator;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.util.RequestStateModelParser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads a complex order: {"id", "type" (OCO, OTO, OTOCO, PAIRS), "trigger-order" (an order, absent
 * for OCO and PAIRS), "orders": [order...], for PAIRS "ratio-price-comparator" (gte or lte)}, where
 * each order has the shape TwOrderStatusParser reads. The target's account must be set: an order
 * the account already holds is updated in place, so the complex order and the account's order
 * statuses share one object per order.
 * A response may wrap the complex order under "complex-order".
 */
@Singleton
public class TwComplexOrderStatusParser implements RequestStateModelParser<ComplexOrderStatus> {

    private final TwOrderStatusParser orderStatusParser;

    @Inject
    public TwComplexOrderStatusParser(TwOrderStatusParser orderStatusParser) {
        this.orderStatusParser = orderStatusParser;
    }

    @Override
    public void parse(ComplexOrderStatus target, SourceHelper source) {
        SourceHelper complexOrder = source.hasField("complex-order") ? source.getChild("complex-order") : source;
        String id = complexOrder.get("id");
        target.setId(id);
        target.setType(translateType(complexOrder.get("type")));
        final String comparator = complexOrder.get("ratio-price-comparator");
        // An absent field gives null. A present one must match a ConditionalOrderComparator
        // constant exactly, or valueOf throws IllegalArgumentException.
        target.setRatioPriceComparator(null == comparator ? null : ConditionalOrderComparator.valueOf(comparator));

        SourceHelper triggerSource = complexOrder.getChild("trigger-order");
        OrderStatus triggerOrder = null == triggerSource ? null : parseOrder(target.getAccount(), id, triggerSource);
        List<OrderStatus> orders = new ArrayList<>();
        for (SourceHelper orderSource : complexOrder.getChildren("orders")) {
            orders.add(parseOrder(target.getAccount(), id, orderSource));
        }
        // The state is worked out from the freshly parsed orders before setOrders stores them.
        target.setState(determineState(triggerOrder, orders));
        target.setOrders(triggerOrder, orders);
    }

    private OrderStatus parseOrder(Account account, String complexOrderId, SourceHelper orderSource) {
        String orderId = orderSource.get("id");
        // Without an account nothing is looked up, and every order becomes a new OrderStatus
        // shared with nothing.
        OrderStatus orderStatus = null == account ? null : account.getOrderStatuses().findByKey(orderId);
        if (null == orderStatus) {
            orderStatus = new OrderStatus(account, orderId);
        }
        orderStatusParser.parse(orderStatus, orderSource);
        // Set after the order parser has run, so the status always ends with this complex order's
        // id, whatever the parser wrote.
        orderStatus.setComplexOrderId(complexOrderId);
        return orderStatus;
    }

    /**
     * The state of the first order still live (the trigger first); once all have ended, FILLED
     * when any order filled, otherwise the state of the first order.
     */
    public static OrderStatusState determineState(OrderStatus triggerOrder, List<OrderStatus> orders) {
        List<OrderStatus> all = new ArrayList<>();
        if (null != triggerOrder) {
            all.add(triggerOrder);
        }
        all.addAll(orders);
        // The trigger comes first in this list, so a live trigger outranks live legs. With the
        // trigger ended and legs [ended, live], the second leg's state is returned. Orders with a
        // null state are never treated as live.
        for (OrderStatus order : all) {
            if (null != order.getState() && !order.getState().isEndState()) {
                return order.getState();
            }
        }
        for (OrderStatus order : all) {
            if (OrderStatusState.FILLED == order.getState()) {
                return OrderStatusState.FILLED;
            }
        }
        // Reached only when no order is live and none filled, so the first order's state wins.
        // That is the trigger's state when there is a trigger, and null when there are no orders
        // at all.
        return all.isEmpty() ? null : all.get(0).getState();
    }

    public static ComplexOrderType translateType(String type) {
        // Upper-cased first, so "oco" reads as OCO; a type with no matching constant throws
        // IllegalArgumentException.
        return null == type ? null : ComplexOrderType.valueOf(type.toUpperCase());
    }

    public static String toTwType(ComplexOrderType type) {
        // Gives the enum name as is, e.g. OTOCO becomes "OTOCO", which translateType reads back to
        // the same constant.
        return type.name();
    }
}
