/*
 * Defines the read side shared by complex orders being entered and those held by the brokerage.
 * Both carry a type, an optional trigger order and the remaining orders. Both expose loading
 * through isLoaded and a completion listener, so callers wait until isLoaded before reading the
 * orders.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleObject;
import com.cylania.util.RequestState;

import java.util.List;

/**
 * A group of orders sent and handled together: an optional trigger order and the orders it
 * triggers (or that cancel each other). Both a complex order being entered and one that was
 * sent are complex orders; either may still be loading.
 */
public interface ComplexOrder<O extends BouleObject & Order> {

    ComplexOrderType getType();

    /** The order that triggers the others; null for OCO and PAIRS. */
    O getTriggerOrder();

    /** The orders other than the trigger. */
    List<O> getOrders();

    /**
     * Callers should check this, or wait through addCompleteListener, before trusting getOrders.
     */
    boolean isLoaded();

    RequestState addCompleteListener(RequestState.CompleteListener completeListener);

    String getDetailedStatus();
}
