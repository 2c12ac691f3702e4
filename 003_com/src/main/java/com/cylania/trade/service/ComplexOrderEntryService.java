/*
 * Declares the brokerage calls for complex orders. preflight and editPreflight check an entry for
 * an account without sending it. place, replace and cancel send it, the last two naming an
 * existing complex order id. get loads a complex order by that id. Results come back as
 * request-state objects that callers watch for completion.
 */
package com.cylania.trade.service;

import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.util.RequestState;

/**
 * Sends complex orders (brackets, OCO, OTO, pairs) to the brokerage: checks them (preflight),
 * places, replaces and cancels them, and loads one by id.
 */
public interface ComplexOrderEntryService {

    PreflightResult preflight(Account account, ComplexOrderEntry complexOrderEntry);

    /**
     * Checks an edit of the complex order with the given id, before replace sends it.
     */
    PreflightResult editPreflight(Account account, ComplexOrderEntry complexOrderEntry, String complexOrderId);

    /** The returned status is loaded when the brokerage accepted the order, or in error. */
    ComplexOrderStatus place(Account account, ComplexOrderEntry complexOrderEntry);

    ComplexOrderStatus replace(Account account, String complexOrderId, ComplexOrderEntry complexOrderEntry);

    /**
     * Returns only the request state, since cancelling yields no new order data.
     */
    RequestState cancel(Account account, String complexOrderId);

    ComplexOrderStatus get(Account account, String complexOrderId);
}
