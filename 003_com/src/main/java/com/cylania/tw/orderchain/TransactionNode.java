/*
 * A chain node for a transaction, with its security, action, quantity and money value held in
 * plain fields that fire no change events. The parser sets the security and the action only when
 * their fields are present, so either may stay null.
 */
package com.cylania.tw.orderchain;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;

/**
 * A transaction of the chain that is no order of it, e.g. an expiration, assignment or exercise.
 */
public class TransactionNode extends OrderChainNode {
    private Security security;
    private Action action;
    private double quantity;
    /**
     * Starts at zero, and the parser also puts zero in place of a missing value, so getValue gives
     * null only if null is set explicitly.
     */
    private Cost value = Cost.ZERO;

    public TransactionNode(String id) {
        super(id);
    }

    /**
     * Null for a transaction on no single security.
     */
    public Security getSecurity() {
        return security;
    }

    public void setSecurity(Security security) {
        this.security = security;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    /**
     * The money the transaction moved, with its effect.
     */
    public Cost getValue() {
        return value;
    }

    public void setValue(Cost value) {
        this.value = value;
    }
}
