/*
 * Declares account-scoped order operations: placing or forcing an order, preflight checks before
 * placing or editing it, cancelling one order or all orders across accounts, editing an existing
 * order by id, and rendering an order as text. Calls that return RequestState complete
 * asynchronously, so callers wait on them.
 */
package com.cylania.trade.service;

import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.RequestState;

import java.util.Collection;
import java.util.Map;

public interface OrderEntryService {

    OrderEntry place(Account account, OrderEntry orderEntry);

    /**
     * Overload without the cancellable flag, which is added by the three-argument form below.
     */
    OrderEntry force(Account account, OrderEntry orderEntry);

    /**
     * Forces the order; when cancellable is false the placed order cannot be cancelled.
     */
    OrderEntry force(Account account, OrderEntry orderEntry, boolean cancellable);

    /**
     * Takes current quotes keyed by security, so the check can use prices for each security in the
     * order.
     */
    PreflightResult preflight(Account account, OrderEntry orderEntry, Map<Security, Quote> quotes);

    /**
     * Checks a proposed replacement against the existing order identified by orderId rather than
     * against live quotes.
     */
    PreflightResult editOrderPreflight(Account account, OrderEntry orderEntry, String orderId);

    RequestState cancel(Account account, String orderId);

    RequestState cancelAll(Collection<Account> accounts);

    /**
     * Narrows the multi-account cancellation to orders in a single security.
     */
    RequestState cancelAll(Collection<Account> accounts, Security security);

    RequestState edit(Account account, String orderId, OrderEntry orderEntry);

    String toString(Account account, OrderEntry orderEntry);

    /**
     * Builds a text form of a replacement for the given original order.
     */
    String toStringForEdit(Account account, String originalOrderNumber, OrderEntry replacement);
}
