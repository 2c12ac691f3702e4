/*
 * Turns an order status into a journal order, adds the strategy description and one pricing
 * snapshot taken now, and serializes it under "order" next to the account's external id. It then
 * posts the JSON to the configured path. The returned request state is the caller's handle: it is
 * the same object handed to the HTTP client, and an empty response body is expected.
 */
package tasty.follow.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.model.JournalOrder;
import com.cylania.model.JournalOrderConverter;
import com.cylania.model.JournalOrderPricingSnapshot;
import com.cylania.serializer.JournalOrderSerializer;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.Percent;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateModelParser;

import java.util.Collections;
import java.util.Date;

import tasty.follow.net.FollowHttpClient;

/**
 * Publishes an order status to the follow feed as a journal order, with a pricing snapshot of the
 * underlying quote and the probability of profit at the time of publishing.
 */
public class TradePublishService {
    /**
     * The publish path comes from the caller, so one class can post to different endpoints.
     */
    private final String path;
    private final FollowHttpClient followHttpClient;
    private final JsonBuilderFactory jsonBuilderFactory;
    private final JournalOrderConverter journalOrderConverter;
    /**
     * One shared serializer; the service's fields are final and it holds no per-call state, so one
     * instance can publish any number of orders.
     */
    private final JournalOrderSerializer serializer = JournalOrderSerializer.INSTANCE;

    public TradePublishService(String path,
                               FollowHttpClient followHttpClient,
                               JsonBuilderFactory jsonBuilderFactory,
                               JournalOrderConverter journalOrderConverter) {
        this.path = path;
        this.followHttpClient = followHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
        this.journalOrderConverter = journalOrderConverter;
    }

    /**
     * The quote, the probability and the play may each be null; what is missing is left out.
     */
    public RequestState publish(OrderStatus orderStatus, UnderlyingQuote underlyingQuote, Percent probabilityOfProfit,
                                StrategyPlay strategyPlay) {
        // Without a client the call returns an error state straight away instead of throwing, so
        // callers handle both outcomes through the returned state.
        if (null == followHttpClient) {
            return RequestState.error("Publishing to the follow feed is not available");
        }
        JournalOrder journalOrder = journalOrderConverter.createFromOrderStatus(orderStatus);
        // Both the play and its strategy may be missing; in that case the journal order keeps
        // whatever strategy the converter gave it.
        if (null != strategyPlay && null != strategyPlay.getStrategy()) {
            journalOrder.setStrategy(strategyPlay.getStrategy().getDescription());
        }
        // The list always has one element, and the snapshot is built even when the quote and the
        // probability are both null.
        journalOrder.setPricingSnapshots(Collections.singletonList(createPricingSnapshot(underlyingQuote, probabilityOfProfit)));

        JsonObjectBuilder json = jsonBuilderFactory.createObject();
        serializer.serialize(journalOrder, json.createNestedObject("order"));
        // orderStatus must have an account here, since its external id is read without a null
        // check.
        Account account = orderStatus.getAccount();
        json.put("ext_account_id", account.getExternalId());

        RequestState requestState = new RequestState();
        // The client is given the very state object that is returned, so the caller follows the
        // post's outcome through it; the parser expects no response model in the body.
        followHttpClient.jsonPost(path, json, requestState, RequestStateModelParser.EMPTY_BODY_RESPONSE_PARSER);
        return requestState;
    }

    private static JournalOrderPricingSnapshot createPricingSnapshot(UnderlyingQuote underlyingQuote, Percent probabilityOfProfit) {
        JournalOrderPricingSnapshot snapshot = new JournalOrderPricingSnapshot();
        // Stamped with the time of publishing, not the time of the order.
        snapshot.setSnapshotAt(new Date());
        // Set even when null; only the quote fields are guarded.
        snapshot.setProbabilityOfSuccess(probabilityOfProfit);
        // Without a quote, the snapshot holds only the time and the probability.
        if (null != underlyingQuote) {
            snapshot.setUnderlyingPrice(underlyingQuote.getMidOrLast());
            snapshot.setImpliedVolatility(underlyingQuote.getImpliedVolatilityIndex());
            snapshot.setImpliedVolatilityRank(underlyingQuote.getImpliedVolatilityRank());
            snapshot.setTosIvRank(underlyingQuote.getTosVolatilityPercentile());
        }
        return snapshot;
    }
}
