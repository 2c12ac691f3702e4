/*
 * One leg of an order entry: a security, an action and a non-negative quantity, each change
 * reported through willTrigger and trigger. Cost effect, credit or debit, position effect and
 * position type are all delegated to the action, with neutral answers (NO_COST, false, UNKNOWN)
 * while no action is set. Setters return early when the value is unchanged, so repeating a set
 * produces no change event.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.util.KeyAccessor;

import java.util.Objects;

public class OrderEntryLeg extends ActionSecurityEntry {

    /**
     * Lets keyed collections index legs by security; set goes through setSecurity, so writing the
     * key also fires the security change event.
     */
    public static final KeyAccessor<Security, OrderEntryLeg> KEY_ACCESSOR = new KeyAccessor<Security, OrderEntryLeg>() {
        @Override
        public Security get(OrderEntryLeg object) {
            return object.getSecurity();
        }

        @Override
        public void set(OrderEntryLeg object, Security value) {
            object.setSecurity(value);
        }
    };


    public static enum Property implements Key {
        security,
        action,
        quantity,
    }

    private Security security;
    private Action action;
    private double quantity;

    public OrderEntryLeg() {
    }

    /**
     * Goes through setSecurity, so a null security leaves the leg untouched and a non-null one is
     * reported as a change from null.
     */
    public OrderEntryLeg(Security security) {
        setSecurity(security);
    }

    @Override
    public Security getSecurity() {
        return security;
    }

    public void setSecurity(Security security) {
        if (Objects.equals(this.security, security))
            return;

        ChangeEvent event = willTrigger(Property.security, this.security, security);
        this.security = security;
        trigger(event);
    }

    @Override
    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        if (this.action == action)
            return;

        ChangeEvent event = willTrigger(Property.action, this.action, action);
        this.action = action;
        trigger(event);
    }

    @Override
    public double getQuantity() {
        return quantity;
    }

    /**
     * The sign check runs before the equality check, so a repeated negative still throws; NaN
     * passes the check because NaN < 0 is false, and since NaN never equals itself, setting NaN
     * always reaches willTrigger.
     */
    public void setQuantity(double quantity) {
        if (quantity < 0)
            throw new IllegalArgumentException("Quantity cannot be negative! If you mean a short position, it is a position quantity + PositionEffect.SHORT");
        if (this.quantity == quantity)
            return;

        ChangeEvent event = willTrigger(Property.quantity, this.quantity, quantity);
        this.quantity = quantity;
        trigger(event);
    }

    @Override
    public CostEffect getCostEffect() {
        if (null == action)
            return CostEffect.NO_COST;
        return action.getCostEffect();
    }

    @Override
    public boolean isCredit() {
        if (null == action)
            return false;
        return action.isCredit();
    }

    @Override
    public boolean isDebit() {
        if (null == action)
            return false;
        return action.isDebit();
    }

    @Override
    public PositionEffect getPositionEffect() {
        if (null == action)
            return PositionEffect.UNKNOWN;
        return action.getPositionEffect();
    }

    @Override
    public PositionType getPositionType() {
        if (null == action)
            return PositionType.UNKNOWN;
        return action.getPositionType();
    }
}
