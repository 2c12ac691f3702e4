/*
 * Holds one leg of an order status: its security, ordered and remaining quantities, the action
 * taken and the fills reported for that leg. Side answers (cost effect, credit or debit, position
 * effect and type) all come from the action, so it must be set before they are asked. Fill totals
 * and the earliest fill time are computed from the fill map, and the leg keeps a link back to its
 * owning order status.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.util.ArrayProxyMap;

import java.util.Date;

public class OrderStatusLeg extends ActionSecurityEntry
        implements BelongsToAccount {
    private final Account account;
    private final Security security;
    private final OrderStatus orderStatus;
    private double quantity;
    private String actionRaw;
    private double remainingQuantity;
    private String orderId;
    private Action action;
    /**
     * Fills are keyed through OrderFill.KEY_ACCESSOR; the map starts empty and setFills can swap
     * it wholesale.
     */
    private ArrayProxyMap<String, OrderFill> fills = new ArrayProxyMap<>(OrderFill.class, 5, OrderFill.KEY_ACCESSOR);

    public OrderStatusLeg(Account account, Security security, OrderStatus orderStatus) {
        super();
        this.account = account;
        this.security = security;
        this.orderStatus = orderStatus;
    }

    @Override
    public Account getAccount() {
        return account;
    }

    public String getActionRaw() {
        return actionRaw;
    }

    public void setActionRaw(String actionRaw) {
        this.actionRaw = actionRaw;
    }

    @Override
    public Security getSecurity() {
        return security;
    }

    @Override
    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        ChangeEvent e = willTrigger(Property.quantity, this.quantity, quantity);
        this.quantity = quantity;
        trigger(e);
    }

    @Override
    public CostEffect getCostEffect() {
        return action.getCostEffect();
    }

    @Override
    public boolean isCredit() {
        return action.isCredit();
    }

    @Override
    public boolean isDebit() {
        return action.isDebit();
    }

    @Override
    public Action getAction() {
        return action;
    }

    public double getRemainingQuantity() {
        return remainingQuantity;
    }

    public void setRemainingQuantity(double remainingQuantity) {
        ChangeEvent e = willTrigger(Property.remainingQuantity, this.remainingQuantity, remainingQuantity);
        this.remainingQuantity = remainingQuantity;
        trigger(e);
    }

    /**
     * Derived, not stored: 10 ordered with 4 remaining gives 6.
     */
    public double getFilledQuantity() {
        return getQuantity() - getRemainingQuantity();
    }

    public void setAction(Action action) {
        ChangeEvent e = willTrigger(Property.action, this.action, action);
        this.action = action;
        trigger(e);
    }

    public ArrayProxyMap<String, OrderFill> getFills() {
        return fills;
    }

    public void setFills(ArrayProxyMap<String, OrderFill> fills) {
        // Replaces the whole map and fires one event carrying the old and new map, not one event
        // per fill.
        ChangeEvent e = willTrigger(Property.fills, this.fills, fills);
        this.fills = fills;
        trigger(e);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        ChangeEvent e = willTrigger(Property.orderId, this.orderId, orderId);
        this.orderId = orderId;
        trigger(e);
    }

    @Override
    public PositionEffect getPositionEffect() {
        return action.getPositionEffect();
    }

    @Override
    public PositionType getPositionType() {
        return action.getPositionType();
    }

    /**
     * Sums price × quantity per fill with this leg's cost effect, then multiplies once by the
     * security multiplier: two fills of 1 at 1.50 with multiplier 100 give 3.00 × 100 = 300.
     */
    public Cost getTotalFilledCost() {
        Cost totalCost = Cost.ZERO;
        for (OrderFill fill : fills) {
            Cost fillCost = new Cost(fill.getPrice(), getCostEffect());
            Cost totalFillCost = Cost.multiply(fillCost, fill.getQuantity());
            totalCost = totalCost.adjust(totalFillCost);
        }

        totalCost = Cost.multiply(totalCost, getSecurity().getMultiplier());

        return totalCost;
    }

    /**
     * Earliest execution-reported time among the fills, skipping null times; null when there are
     * no fills or none has a time.
     */
    public Date getFilledAt() {
        ArrayProxyMap<String, OrderFill> fills = getFills();
        if (null == fills || fills.isEmpty()) return null;

        OrderFill firstObject = fills.getFirstObject();
        Date filledAt = firstObject.getExecutionReportedDateTime();
        for (OrderFill fill : fills) {
            Date executionReportedDateTime = fill.getExecutionReportedDateTime();
            if (null == filledAt && null != executionReportedDateTime) {
                filledAt = executionReportedDateTime;
            } else if (null != filledAt && null != executionReportedDateTime && filledAt.after(executionReportedDateTime)) {
                filledAt = executionReportedDateTime;
            }
        }

        return filledAt;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    /**
     * Change-event keys for the leg's setters; actionRaw has none.
     */
    public enum Property implements Key {
        quantity,
        action,
        fills,
        remainingQuantity,
        orderId,
    }
}
