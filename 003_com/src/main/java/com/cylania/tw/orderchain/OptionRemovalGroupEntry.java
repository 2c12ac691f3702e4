/*
 * An immutable removal entry whose cost effect, credit/debit flags, position type and position
 * effect are all read from the action. A null action gives the neutral answers NO_COST, false and
 * UNKNOWN.
 */
package com.cylania.tw.orderchain;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.PositionEffect;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;

/**
 * One option taken out of the chain by expiration, assignment or exercise.
 */
public class OptionRemovalGroupEntry extends ActionSecurityEntry {
    /**
     * All three fields are final and set only by the constructor.
     */
    private final Security security;
    private final Action action;
    private final double quantity;

    public OptionRemovalGroupEntry(Security security, Action action, double quantity) {
        this.security = security;
        this.action = action;
        this.quantity = quantity;
    }

    @Override
    public Security getSecurity() {
        return security;
    }

    @Override
    public Action getAction() {
        return action;
    }

    @Override
    public double getQuantity() {
        return quantity;
    }

    @Override
    public CostEffect getCostEffect() {
        // With a null action, NO_COST is returned instead of calling a method on null.
        return null == action ? CostEffect.NO_COST : action.getCostEffect();
    }

    @Override
    public boolean isCredit() {
        // False for a null action, consistent with NO_COST.
        return null != action && action.isCredit();
    }

    @Override
    public boolean isDebit() {
        return null != action && action.isDebit();
    }

    @Override
    public PositionType getPositionType() {
        // With a null action, both this and getPositionEffect return UNKNOWN.
        return null == action ? PositionType.UNKNOWN : action.getPositionType();
    }

    @Override
    public PositionEffect getPositionEffect() {
        return null == action ? PositionEffect.UNKNOWN : action.getPositionEffect();
    }
}
