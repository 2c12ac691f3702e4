/*
 * Holds a complex order as reported by the brokerage, which can exist before its orders are known.
 * The id, type, account and state come through setters or the two-argument constructor. The orders
 * arrive through setOrders, which is the only place in this class that marks the request loaded.
 * Readers should wait for loading before relying on the trigger and the order list.
 */
package com.cylania.trade.model;

import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A complex order as the brokerage holds it: its id, type, state, trigger order and other orders.
 * It may be created before its orders arrive (loading), and is loaded by setOrders.
 */
public class ComplexOrderStatus extends RequestState implements ComplexOrder<OrderStatus> {

    private String id;
    private ComplexOrderType type;
    private Account account;
    private OrderStatusState state;
    private OrderStatus triggerOrder;
    /**
     * Starts as an empty list, so getOrders never returns null even before loading.
     */
    private List<OrderStatus> orders = Collections.emptyList();
    /** For a pairs order: the direction in which the price ratio must reach its threshold. */
    private ConditionalOrderComparator ratioPriceComparator;

    /**
     * Leaves every field unset; the id and type must be filled in through setters.
     */
    public ComplexOrderStatus() {
    }

    /**
     * Gives an identified status that is still loading, with no trigger and no orders until
     * setOrders.
     */
    public ComplexOrderStatus(String id, ComplexOrderType type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public ComplexOrderType getType() {
        return type;
    }

    public void setType(ComplexOrderType type) {
        this.type = type;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public OrderStatusState getState() {
        return state;
    }

    /**
     * The state is independent of loading and can be updated at any time without touching the
     * orders.
     */
    public void setState(OrderStatusState state) {
        this.state = state;
    }

    @Override
    public OrderStatus getTriggerOrder() {
        return triggerOrder;
    }

    @Override
    public List<OrderStatus> getOrders() {
        return orders;
    }

    public ConditionalOrderComparator getRatioPriceComparator() {
        return ratioPriceComparator;
    }

    public void setRatioPriceComparator(ConditionalOrderComparator ratioPriceComparator) {
        this.ratioPriceComparator = ratioPriceComparator;
    }

    /** Sets the orders and marks the complex order loaded. */
    public void setOrders(OrderStatus triggerOrder, List<OrderStatus> orders) {
        // The trigger may be null, as for OCO and PAIRS.
        this.triggerOrder = triggerOrder;
        // The copy is unmodifiable, so later changes to the caller's list do not reach this
        // status. The list passed in must not be null.
        this.orders = Collections.unmodifiableList(new ArrayList<>(orders));
        setLoaded(true);
    }
}
