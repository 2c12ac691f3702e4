/*
 * A leg of an order node: a fixed security and action plus ordered and filled quantities that fire
 * change events when set. The ActionSecurityEntry answers derive from these fields: the quantity
 * falls back from the fill to the ordered amount, and cost, credit, debit, position type and
 * effect all come from the action, with neutral values when it is null.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.PositionEffect;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;

/**
 * One leg of an order in a chain: what was ordered and how much of it filled.
 */
public class OrderNodeLeg extends ActionSecurityEntry {

    public enum Property implements Key {
        fillQuantity,
        orderQuantity
    }

    private final Security security;
    private final Action action;
    private double fillQuantity;
    private double orderQuantity;

    public OrderNodeLeg(Security security, Action action) {
        this.security = security;
        this.action = action;
    }

    @Override
    public Security getSecurity() {
        return security;
    }

    @Override
    public Action getAction() {
        return action;
    }

    public double getFillQuantity() {
        return fillQuantity;
    }

    public void setFillQuantity(double fillQuantity) {
        ChangeEvent event = willTrigger(Property.fillQuantity, this.fillQuantity, fillQuantity);
        this.fillQuantity = fillQuantity;
        trigger(event);
    }

    public double getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(double orderQuantity) {
        ChangeEvent event = willTrigger(Property.orderQuantity, this.orderQuantity, orderQuantity);
        this.orderQuantity = orderQuantity;
        trigger(event);
    }

    /**
     * The filled quantity once anything filled, else the quantity ordered.
     */
    @Override
    public double getQuantity() {
        // A partial fill wins over the order: ordered 10 and filled 3 gives 3, while filled 0
        // gives 10; a negative fill also falls back to the ordered amount.
        return fillQuantity > 0 ? fillQuantity : orderQuantity;
    }

    @Override
    public CostEffect getCostEffect() {
        // parseAction returns null for a missing action field, so each answer here has a neutral
        // value instead of throwing.
        return null == action ? CostEffect.NO_COST : action.getCostEffect();
    }

    @Override
    public boolean isCredit() {
        // A null action counts as neither credit nor debit.
        return null != action && action.isCredit();
    }

    @Override
    public boolean isDebit() {
        return null != action && action.isDebit();
    }

    @Override
    public PositionType getPositionType() {
        return null == action ? PositionType.UNKNOWN : action.getPositionType();
    }

    @Override
    public PositionEffect getPositionEffect() {
        return null == action ? PositionEffect.UNKNOWN : action.getPositionEffect();
    }
}
