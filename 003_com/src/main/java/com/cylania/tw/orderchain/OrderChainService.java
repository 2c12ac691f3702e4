/*
 * Builds order-chain requests from account, underlying, outcome, state and time-window filters and
 * hands them to the HTTP client for paged loading. getOrderChains encodes the filters and asks for
 * the first page, while getOrderChainsNextPage reuses the parameters the previous response
 * carries. Both go through fetchPage, which returns a response object at once and lets the client
 * fill its items through OrderChainParser.
 */
package com.cylania.tw.orderchain;

import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.orderchain.parser.OrderChainParser;
import com.cylania.tw.util.TwPaginationHelper;
import com.cylania.util.DateTimeUtil;
import com.cylania.util.PaginatedResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads order chains page by page: the chains of the given accounts on one underlying, filtered
 * by outcome (winners, losers) and state (open, closed), that were active in a time window.
 */
@Singleton
public class OrderChainService {
    /**
     * Path segment the paginated request is sent to.
     */
    public static final String ORDER_CHAINS = "order-chains";

    private final TwHttpClient vastHttpClient;
    private final OrderChainParser orderChainParser;
    private final TwPaginationHelper paginationHelper;
    private final AppTwSession appTwSession;

    @Inject
    public OrderChainService(TwHttpClient vastHttpClient, OrderChainParser orderChainParser,
                             TwPaginationHelper paginationHelper, AppTwSession appTwSession) {
        this.vastHttpClient = vastHttpClient;
        this.orderChainParser = orderChainParser;
        this.paginationHelper = paginationHelper;
        this.appTwSession = appTwSession;
    }

    /**
     * The first page; the response fills in asynchronously and carries what the next page needs.
     */
    public PaginatedResponse<OrderChain> getOrderChains(Collection<? extends Account> accounts, Security underlyingSecurity,
                                                        boolean includeWinners, boolean includeLosers,
                                                        boolean includeOpen, boolean includeClosed,
                                                        int perPage, Date startAt, Date endAt) {
        final RequestParameters params = new RequestParameters();
        // Each account adds one more repeated account-numbers[] value; an empty collection sends
        // no account filter at all.
        for (Account account : accounts) {
            params.add("account-numbers[]", account.getAccountId());
        }
        // A null underlying sends no symbol filter, so chains on every underlying match.
        if (null != underlyingSecurity) {
            params.add("underlying-symbol", underlyingSecurity.getSymbol());
        }
        // The four flags are always sent, true or false, so the server never falls back to its own
        // defaults for them.
        params.add("include-winners", includeWinners);
        params.add("include-losers", includeLosers);
        params.add("include-open", includeOpen);
        params.add("include-closed", includeClosed);
        params.add("start-at", DateTimeUtil.formatIsoDateTime(startAt));
        params.add("end-at", DateTimeUtil.formatIsoDateTime(endAt));
        // Starts at page 0 with perPage items; later pages are asked for only through
        // getOrderChainsNextPage.
        params.setPaginationParams(0, perPage);
        return fetchPage(params);
    }

    /**
     * The page after the given one, with the same filters; a response without a next page gives
     * an already loaded, empty one.
     */
    public PaginatedResponse<OrderChain> getOrderChainsNextPage(PaginatedResponse<OrderChain> previous) {
        final RequestParameters next = previous.getNextPaginationParams();
        // With no next page the client is not called: the empty response keeps the previous
        // pagination and is already marked loaded, so a caller waiting on it sees the end of the
        // list instead of a request that never finishes.
        if (null == next) {
            final PaginatedResponse<OrderChain> empty = new PaginatedResponse<>();
            empty.setItems(new ArrayList<>());
            empty.setPagination(previous.getPagination());
            empty.setLoaded();
            return empty;
        }
        return fetchPage(next);
    }

    private PaginatedResponse<OrderChain> fetchPage(RequestParameters params) {
        final PaginatedResponse<OrderChain> response = new PaginatedResponse<>();
        // The items list and the request parameters are attached before the client is called, so
        // the returned object is usable while the page loads.
        response.setItems(new ArrayList<>());
        response.setRequestParameters(params);
        // The parser's creator builds each chain from its source and parse fills it; this method
        // returns before the page arrives.
        vastHttpClient.paginate(params, response, orderChainParser, orderChainParser.creator, ORDER_CHAINS);
        return response;
    }
}
