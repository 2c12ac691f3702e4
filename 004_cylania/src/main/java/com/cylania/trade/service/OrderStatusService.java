/*
 * Queries order statuses for accounts over a contract date range, each form with an optional
 * security filter. Single-account calls return OrderStatuses directly, while multi-account calls
 * return a per-account map wrapped in a request state that completes later. Paged retrieval starts
 * with a getOrderStatusesFirstPage call that takes a page size, then continues by passing the
 * current page to getOrderStatusesNextPage. Live statuses skip the date range altogether.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.Security;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

public interface OrderStatusService {

    OrderStatuses getOrderStatuses(Account account, Date contractRangeStart, Date contractRangeEnd);

    OrderStatuses getOrderStatuses(Account account, Date contractRangeStart, Date contractRangeEnd, Security security);

    /**
     * The map holds one OrderStatuses per account and is available only once the wrapped request
     * state has loaded.
     */
    WrappedRequestState<Map<Account, OrderStatuses>> getOrderStatuses(Collection<Account> accounts, Date contractRangeStart,
                                                                               Date contractRangeEnd);

    WrappedRequestState<Map<Account, OrderStatuses>> getOrderStatuses(Collection<Account> accounts, Date contractRangeStart,
                                                                               Date contractRangeEnd, Security security);

    /**
     * The single-account form returns statuses, while the collection form returns only a request
     * state to wait on.
     */
    OrderStatuses getLiveOrderStatuses(Account account);
    RequestState getLiveOrderStatuses(Collection<Account> accounts);

    /**
     * pageSize sets how many statuses each page holds, and every following page uses the same
     * criteria.
     */
    PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(int pageSize, Account account, Date contractRangeStart,
                                                             Date contractRangeEnd);

    PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(int pageSize, Account account, Date contractRangeStart,
                                                             Date contractRangeEnd, Security security);

    /**
     * Merges the statuses of several accounts into a single paged sequence instead of a
     * per-account map.
     */
    PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(int pageSize, Collection<Account> accounts,
                                                             Date contractRangeStart, Date contractRangeEnd);

    PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(int pageSize, Collection<Account> accounts,
                                                             Date contractRangeStart, Date contractRangeEnd, Security security);

    /**
     * Uses the current page as the cursor, so pages must be fetched in order, starting from a
     * first-page call.
     */
    PaginatedResponse<OrderStatus> getOrderStatusesNextPage(PaginatedResponse<OrderStatus> currentPage);


}
