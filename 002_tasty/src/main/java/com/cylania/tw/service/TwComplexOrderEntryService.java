/*
 * Turns a ComplexOrderEntry into brokerage requests and returns request-state objects that the
 * HTTP client fills later. Dry runs, placing and replacing all build their body through serialize;
 * placing and replacing add the platform name as "source", and dry runs do not. The answers to
 * place, replace and cancel are read by answerParser, which decides at parse time whether to only
 * parse or also apply the orders to the account. get reads its answer with the helper's status
 * parser and never applies orders.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.service.PlatformDetails;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.tw.parser.TwPreflightResponseParser;
import com.cylania.tw.serializer.TwOrderEntrySerializer;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Sends complex orders through the account's complex orders path:
 * POST accounts/{account}/complex-orders (place), POST .../complex-orders/dry-run (preflight),
 * POST .../complex-orders/{id}/dry-run (edit preflight), PUT .../complex-orders/{id} (replace),
 * DELETE .../complex-orders/{id} (cancel), GET .../complex-orders/{id}.
 * The body is {"type", "trigger-order": order, "orders": [order...]} with each order as a single
 * order is sent; a pairs order adds "ratio-price-comparator" (gte or lte) and
 * "ratio-price-threshold" (its first order's limit price over its second's). While the account
 * streamer is down, the orders of an accepted complex order are applied to the account from the
 * answer, as the streamer would otherwise report them.
 */
@Singleton
public class TwComplexOrderEntryService implements ComplexOrderEntryService {
    public static final String ACCOUNTS = "accounts";
    public static final String COMPLEX_ORDERS = "complex-orders";
    public static final String DRY_RUN = "dry-run";

    /**
     * Created once per service instance and shared by every serialize call.
     */
    private final TwOrderEntrySerializer orderEntrySerializer = new TwOrderEntrySerializer();
    /**
     * One parser instance reads all preflight answers.
     */
    private final TwPreflightResponseParser preflightParser = new TwPreflightResponseParser();
    private final TwHttpClient twHttpClient;
    private final JsonBuilderFactory jsonBuilderFactory;
    private final PlatformDetails platformDetails;
    private final TwNbboSnapshotService nbboSnapshotService;
    private final TwComplexOrderUpdateHelper complexOrderUpdateHelper;
    /**
     * Consulted only to ask whether the account streamer is closed.
     */
    private final BrokerageStreamerManager streamerManager;

    @Inject
    public TwComplexOrderEntryService(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory,
                                      PlatformDetails platformDetails, TwNbboSnapshotService nbboSnapshotService,
                                      TwComplexOrderUpdateHelper complexOrderUpdateHelper,
                                      BrokerageStreamerManager streamerManager) {
        this.twHttpClient = twHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
        this.platformDetails = platformDetails;
        this.nbboSnapshotService = nbboSnapshotService;
        this.complexOrderUpdateHelper = complexOrderUpdateHelper;
        this.streamerManager = streamerManager;
    }

    @Override
    public PreflightResult preflight(Account account, ComplexOrderEntry complexOrderEntry) {
        // Same body as place, but without "source".
        return dryRun(complexOrderEntry, ACCOUNTS, account.getAccountId(), COMPLEX_ORDERS, DRY_RUN);
    }

    @Override
    public PreflightResult editPreflight(Account account, ComplexOrderEntry complexOrderEntry, String complexOrderId) {
        return dryRun(complexOrderEntry, ACCOUNTS, account.getAccountId(), COMPLEX_ORDERS, complexOrderId, DRY_RUN);
    }

    /**
     * A complex order whose first order has a single leg also looks up that leg's NBBO.
     */
    private PreflightResult dryRun(ComplexOrderEntry complexOrderEntry, String... path) {
        final PreflightResult result = new PreflightResult();
        List<OrderEntry> orders = complexOrderEntry.getAllOrders();
        // Only the first order of getAllOrders is checked: if that order has two legs, or the list
        // is empty, no NBBO is fetched. The NBBO request starts before the dry-run POST, and both
        // fill the same result.
        if (!orders.isEmpty() && 1 == orders.get(0).getLegs().size()) {
            result.setNbboQuoteRs(nbboSnapshotService.fetchNbbo(orders.get(0).getLegs().get(0).getSecurity()));
        }
        twHttpClient.create(serialize(complexOrderEntry), result, preflightParser, path);
        return result;
    }

    @Override
    public ComplexOrderStatus place(Account account, ComplexOrderEntry complexOrderEntry) {
        // The status is tied to its account from the start, before any answer arrives.
        final ComplexOrderStatus result = createStatus(account);
        final JsonObjectBuilder json = serialize(complexOrderEntry);
        // Added after serialize, so it sits at the top level of the body beside "type" and
        // "orders".
        json.put("source", platformDetails.getName());
        twHttpClient.create(json, result, answerParser(), ACCOUNTS, account.getAccountId(), COMPLEX_ORDERS);
        return result;
    }

    @Override
    public ComplexOrderStatus replace(Account account, String complexOrderId, ComplexOrderEntry complexOrderEntry) {
        final ComplexOrderStatus result = createStatus(account);
        final JsonObjectBuilder json = serialize(complexOrderEntry);
        json.put("source", platformDetails.getName());
        // Same body and source field as place, sent to the existing id.
        twHttpClient.update(json, result, answerParser(), ACCOUNTS, account.getAccountId(), COMPLEX_ORDERS, complexOrderId);
        return result;
    }

    @Override
    public RequestState cancel(Account account, String complexOrderId) {
        // A ComplexOrderStatus serves as the request state, so the cancel answer goes through the
        // same parser as place.
        final ComplexOrderStatus result = createStatus(account);
        twHttpClient.delete(result, answerParser(), ACCOUNTS, account.getAccountId(), COMPLEX_ORDERS, complexOrderId);
        return result;
    }

    @Override
    public ComplexOrderStatus get(Account account, String complexOrderId) {
        final ComplexOrderStatus result = createStatus(account);
        // The id is set before the request, so the status names its order even while loading or
        // after a failure. This path always uses the plain status parser, whatever the streamer
        // state.
        result.setId(complexOrderId);
        twHttpClient.show(result, complexOrderUpdateHelper.getComplexOrderStatusParser(),
                ACCOUNTS, account.getAccountId(), COMPLEX_ORDERS, complexOrderId);
        return result;
    }

    private static ComplexOrderStatus createStatus(Account account) {
        ComplexOrderStatus status = new ComplexOrderStatus();
        status.setAccount(account);
        return status;
    }

    /**
     * The answer holds the complex order as the brokerage now has it.
     */
    private RequestStateParser<ComplexOrderStatus, SourceHelper> answerParser() {
        // A new parser is built per request. The streamer check runs when the answer is parsed,
        // not when the request is sent, so a streamer that closes mid-request still gets the
        // orders applied.
        return (target, data) -> {
            if (streamerManager.isClosed()) {
                complexOrderUpdateHelper.update(target, data);
            } else {
                TwComplexOrderStatusParser parser = complexOrderUpdateHelper.getComplexOrderStatusParser();
                parser.parse(target, data);
            }
        };
    }

    public JsonObjectBuilder serialize(ComplexOrderEntry complexOrderEntry) {
        final JsonObjectBuilder json = jsonBuilderFactory.createObject();
        json.put("type", TwComplexOrderStatusParser.toTwType(complexOrderEntry.getType()));
        if (null != complexOrderEntry.getTriggerOrder()) {
            // The trigger order is written only when present, as a nested object beside the orders
            // array.
            orderEntrySerializer.serialize(complexOrderEntry.getTriggerOrder(), json.createNestedObject("trigger-order"));
        }
        final JsonArrayBuilder orders = json.createNestedArray("orders");
        for (OrderEntry orderEntry : complexOrderEntry.getOrders()) {
            // The orders keep the entry's order, which the ratio below depends on: first over
            // second.
            orderEntrySerializer.serialize(orderEntry, orders.addNestedObject());
        }
        if (null != complexOrderEntry.getRatioPriceComparator()) {
            json.put("ratio-price-comparator", complexOrderEntry.getRatioPriceComparator().name());
            final List<OrderEntry> pair = complexOrderEntry.getOrders();
            // Requires at least two orders. The ratio is rounded to two decimals: limit prices
            // 45.00 and 30.00 give 1.5; 10.00 and 3.00 give 3.333…, which times 100 is 333.33,
            // rounds to 333, and becomes 3.33.
            json.put("ratio-price-threshold", Math.round(pair.get(0).getLimitPrice() / pair.get(1).getLimitPrice() * 100) / 100.0);
        }
        return json;
    }
}
