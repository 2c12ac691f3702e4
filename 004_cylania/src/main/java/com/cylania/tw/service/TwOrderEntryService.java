/*
 * Sends order actions through TwHttpClient under accounts, account id, orders. Place and force
 * create orders, the dry-run and edit preflights create PreflightResults, cancel deletes, and edit
 * patches. Each action serialises the OrderEntry into a fresh JSON object and returns the
 * request-state object that the client fills with the parsed response; placing, forcing and
 * editing also add a "source" field holding the platform name. Bulk cancels walk each account's
 * order statuses, cancel those not in an end state and gather the deletes into one
 * AllRequestState. The toString methods build the same JSON locally, with ids added, and send
 * nothing.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.OrderPreflightUtil;
import com.cylania.service.PlatformDetails;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwOrderEntryParser;
import com.cylania.tw.parser.TwPreflightResponseParser;
import com.cylania.tw.serializer.TwEditOrderEntrySerializer;
import com.cylania.tw.serializer.TwOrderEntrySerializer;
import com.cylania.util.AllRequestState;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.cylania.trade.service.AccountService;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.ui.manager.OrderStatusesMonitor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwOrderEntryService implements OrderEntryService {
    /**
     * Path segments: every request goes to ACCOUNTS, then the account id, then ORDERS, optionally
     * followed by an order number, DRY_RUN or FORCE.
     */
    public static final String ACCOUNTS = "accounts";
    public static final String ORDERS = "orders";
    public static final String DRY_RUN = "dry-run";
    public static final String FORCE = "force";
    /**
     * New orders and edits use separate serialisers; preflightParser reads the responses to both
     * kinds of dry run.
     */
    private final TwOrderEntrySerializer orderEntrySerializer = new TwOrderEntrySerializer();
    private final TwEditOrderEntrySerializer editOrderEntrySerializer = new TwEditOrderEntrySerializer();
    private final TwPreflightResponseParser preflightParser = new TwPreflightResponseParser();
    private final TwHttpClient twHttpClient;
    private final JsonBuilderFactory jsonBuilderFactory;
    private final PlatformDetails platformDetails;

    private final AccountService accountService;
    private final TwNbboSnapshotService nbboSnapshotService;
    private final TwRunLoopWebSocketStreamer webSocketStreamer;
    private final TwOrderUpdateHelper orderUpdateHelper;
    private final BrokerageStreamerManager streamerManager;
    private final OrderStatusesMonitor orderStatusesMonitor;
    private final TwOrderStatusService orderStatusService;

    @Inject
    public TwOrderEntryService(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory, PlatformDetails platformDetails,
                               AccountService accountService, TwNbboSnapshotService nbboSnapshotService,
                               TwRunLoopWebSocketStreamer webSocketStreamer, TwOrderUpdateHelper orderUpdateHelper,
                               BrokerageStreamerManager streamerManager, OrderStatusesMonitor orderStatusesMonitor,
                               TwOrderStatusService orderStatusService) {
        this.twHttpClient = twHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
        this.platformDetails = platformDetails;
        this.accountService = accountService;
        this.nbboSnapshotService = nbboSnapshotService;
        this.webSocketStreamer = webSocketStreamer;
        this.orderUpdateHelper = orderUpdateHelper;
        this.streamerManager = streamerManager;
        this.orderStatusesMonitor = orderStatusesMonitor;
        this.orderStatusService = orderStatusService;
    }

    @Override
    public OrderEntry place(Account account, final OrderEntry orderEntry) {
        // Default route: accounts, the account id, orders.
        return this.place(account, orderEntry, ACCOUNTS, account.getAccountId(), ORDERS);
    }

    /**
     * The entry is reset first so that it reports only this request; it serves both as the request
     * state returned to the caller and as the object the parser fills.
     */
    public OrderEntry place(Account account, final OrderEntry orderEntry, String... path) {
        orderEntry.resetRequestState();
        final JsonObjectBuilder json = jsonBuilderFactory.createObject();
        orderEntrySerializer.serialize(orderEntry, json);
        json.put("source", platformDetails.getName());
        twHttpClient.create(json, orderEntry, TwOrderEntryParser.INSTANCE, path);
        return orderEntry;
    }

    @Override
    public OrderEntry force(Account account, OrderEntry orderEntry) {
        // Same body as place, sent to the FORCE sub-path after orders.
        return this.place(account, orderEntry, ACCOUNTS, account.getAccountId(), ORDERS, FORCE);
    }

    /**
     * An uncancellable force sends "cancellable": false with the order.
     */
    @Override
    public OrderEntry force(Account account, OrderEntry orderEntry, boolean cancellable) {
        // A cancellable force reuses the plain force route; the other case builds its own body
        // here so that it can add the flag.
        if (cancellable) {
            return force(account, orderEntry);
        }
        orderEntry.resetRequestState();
        final JsonObjectBuilder json = jsonBuilderFactory.createObject();
        orderEntrySerializer.serialize(orderEntry, json);
        json.put("source", platformDetails.getName());
        json.put("cancellable", false);
        twHttpClient.create(json, orderEntry, TwOrderEntryParser.INSTANCE, ACCOUNTS, account.getAccountId(), ORDERS, FORCE);
        return orderEntry;
    }

    @Override
    public PreflightResult preflight(Account account, final OrderEntry orderEntry, final Map<Security, Quote> quoteMap) {
        // The listener is added before the request is sent, so the no-bid check runs whenever the
        // dry run completes, whether it succeeds or fails.
        final PreflightResult result = new PreflightResult();
        result.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState requestState) {
                OrderPreflightUtil.checkForNoBid(result, orderEntry, quoteMap);
            }
        });
        // A single-leg order shows the best bid and offer of its security beside the preflight.
        if (orderEntry.isSingleLeg()) {
            // The quote snapshot is a separate request attached to the result; multi-leg orders
            // get none.
            result.setNbboQuoteRs(nbboSnapshotService.fetchNbbo(orderEntry.getFirstLeg().getSecurity()));
        }
        // Sent last, so the listener and the quote request are already in place before any
        // response can arrive.
        return dryRun(result, account, orderEntry);
    }

    @Override
    public PreflightResult editOrderPreflight(Account account, OrderEntry orderEntry, String originalOrderNumber) {
        final PreflightResult result = new PreflightResult();
        final JsonObjectBuilder json = jsonBuilderFactory.createObject();
        editOrderEntrySerializer.serialize(orderEntry, json);
        twHttpClient.create(json, result, preflightParser, ACCOUNTS, account.getAccountId(), ORDERS, originalOrderNumber, DRY_RUN);
        return result;
    }

    /**
     * Fills the caller's result rather than a new one, so listeners already on it, such as the one
     * preflight adds, fire when the dry run completes; no "source" field is added.
     */
    public PreflightResult dryRun(PreflightResult result, Account account, OrderEntry orderEntry) {
        final JsonObjectBuilder json = jsonBuilderFactory.createObject();
        orderEntrySerializer.serialize(orderEntry, json);
        twHttpClient.create(json, result, preflightParser, ACCOUNTS, account.getAccountId(), ORDERS, DRY_RUN);
        return result;
    }

    @Override
    public RequestState cancel(Account account, String orderNumber) {
        // A new empty OrderEntry only collects the delete response, and the caller receives it as
        // a RequestState.
        final OrderEntry orderEntry = new OrderEntry();
        twHttpClient.delete(orderEntry, TwOrderEntryParser.INSTANCE, ACCOUNTS, account.getAccountId(), ORDERS, orderNumber);
        return orderEntry;
    }

    @Override
    public RequestState cancelAll(Collection<Account> accounts) {
        // Null or empty input returns an immediate success, and no requests are made.
        if (null == accounts || accounts.isEmpty()) {
            return RequestState.success();
        }
        List<RequestState> requestState = new ArrayList<>();
        for (Account account : accounts) {
            for(OrderStatus orderStatus : account.getOrderStatuses()) {
                // Orders already in an end state are skipped: for an account with one order in an
                // end state and two that are not, two deletes are sent.
                if (!orderStatus.getState().isEndState()) {
                    requestState.add(cancel(account, orderStatus.getOrderNumber()));
                }
            }
        }
        // Each cancel is already under way; the combined state only tracks them together.
        return new AllRequestState(requestState);
    }

    @Override
    public RequestState cancelAll(Collection<Account> accounts, Security underlying) {
        // This check comes first, so a null underlying throws even when accounts is empty.
        if (null == underlying) {
            throw new IllegalArgumentException("Underlying security is null");
        }
        if (null == accounts || accounts.isEmpty()) {
            return RequestState.success();
        }
        List<RequestState> requestState = new ArrayList<>();
        for (Account account : accounts) {
            for (OrderStatus orderStatus : account.getOrderStatuses()) {
                // Both conditions must hold: the order is still open, and its underlying security
                // equals the one given.
                if (!orderStatus.getState().isEndState() && underlying.equals(orderStatus.getUnderlyingSecurity())) {
                    requestState.add(cancel(account, orderStatus.getOrderNumber()));
                }
            }
        }
        return new AllRequestState(requestState);
    }

    @Override
    public RequestState edit(Account account, String originalOrderNumber, final OrderEntry replacingOrderEntry) {
        replacingOrderEntry.resetRequestState();
        final JsonObjectBuilder json = jsonBuilderFactory.createObject();
        editOrderEntrySerializer.serialize(replacingOrderEntry, json);
        json.put("source", platformDetails.getName());
        twHttpClient.patch(json, replacingOrderEntry, TwOrderEntryParser.INSTANCE, ACCOUNTS, account.getAccountId(), ORDERS, originalOrderNumber);
        return replacingOrderEntry;
    }

    @Override
    public String toString(Account account, OrderEntry orderEntry) {
        final JsonObjectBuilder json = jsonBuilderFactory.createObject();
        orderEntrySerializer.serialize(orderEntry, json);
        json.put("account-number", account.getExternalId());
        json.put("id", orderEntry.getOrderId());
        return json.toString();
    }

    @Override
    public String toStringForEdit(Account account, String originalOrderNumber, OrderEntry replacement) {
        // Like toString, but it uses the edit serialiser and records the original order number
        // under "original-id" next to the replacement's id.
        final JsonObjectBuilder json = jsonBuilderFactory.createObject();
        editOrderEntrySerializer.serialize(replacement, json);
        json.put("account-number", account.getExternalId());
        json.put("original-id", originalOrderNumber);
        json.put("id", replacement.getOrderId());
        return json.toString();
    }

}
