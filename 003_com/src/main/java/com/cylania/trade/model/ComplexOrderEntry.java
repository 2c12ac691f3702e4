/*
 * Holds a complex order the user is entering, built whole in one constructor call and marked
 * loaded at once so that it satisfies ComplexOrder without any request. The type and order lists
 * are fixed after construction. Only the pairs ratio comparator can change later, through its
 * setter.
 */
package com.cylania.trade.model;

import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A complex order being entered: its type, its trigger order entry (if any) and the other order
 * entries. It is loaded as soon as it is built.
 */
public class ComplexOrderEntry extends RequestState implements ComplexOrder<OrderEntry> {

    private final ComplexOrderType type;
    private final OrderEntry triggerOrder;
    private final List<OrderEntry> orders;
    /** For a pairs order: the direction in which the price ratio must reach its threshold. */
    private ConditionalOrderComparator ratioPriceComparator;

    /**
     * Requires a non-null type, and orders must not be null because it is copied with new
     * ArrayList. The trigger may be null.
     */
    public ComplexOrderEntry(ComplexOrderType type, OrderEntry triggerOrder, List<OrderEntry> orders) {
        if (null == type) {
            throw new IllegalArgumentException();
        }
        this.type = type;
        this.triggerOrder = triggerOrder;
        // Copying into an unmodifiable list means later changes to the caller's list do not show
        // here, and getOrders callers cannot modify it.
        this.orders = Collections.unmodifiableList(new ArrayList<>(orders));
        // Marked loaded straight away because nothing is fetched; listeners added afterwards see a
        // complete request.
        setLoaded(true);
    }

    @Override
    public ComplexOrderType getType() {
        return type;
    }

    @Override
    public OrderEntry getTriggerOrder() {
        return triggerOrder;
    }

    @Override
    public List<OrderEntry> getOrders() {
        return orders;
    }

    /** The trigger (if any) followed by the other orders. */
    public List<OrderEntry> getAllOrders() {
        // Builds a new mutable list on each call, sized for the trigger plus the others. Changing
        // it does not affect this entry.
        List<OrderEntry> all = new ArrayList<>(orders.size() + 1);
        if (null != triggerOrder) {
            all.add(triggerOrder);
        }
        all.addAll(orders);
        return all;
    }

    public ConditionalOrderComparator getRatioPriceComparator() {
        return ratioPriceComparator;
    }

    /**
     * Not set by the constructor, so it stays null until a caller sets it; pairs orders are the
     * ones that use it.
     */
    public void setRatioPriceComparator(ConditionalOrderComparator ratioPriceComparator) {
        this.ratioPriceComparator = ratioPriceComparator;
    }
}
