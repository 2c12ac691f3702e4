/*
 * Gathers what a follow feed publish needs for one order status and sends it through the named
 * TradePublishService. It also exposes the session's FollowUser so menus can check who may
 * publish. Strategy detection, the quote lookup, profitability and probability of profit all
 * return their values directly before the publish request is made. Only the returned RequestState
 * reports the feed's answer.
 */
package tasty.follow.ui;

import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.service.QuoteService;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.Percent;
import com.cylania.util.RequestState;
import com.cylania.util.Tuple;

import dagger.Reusable;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import tasty.follow.model.FollowUser;
import tasty.follow.net.FollowSession;
import tasty.follow.service.TradePublishService;

/**
 * Publishes an order status to the follow feed with its detected strategy play, the underlying
 * quote and the probability of profit worked out from them.
 */
@Reusable
public class FollowFeedTradePublishHelper {

    /**
     * Injected under the name followFeedPublishService, so the component must bind a
     * TradePublishService under that exact name.
     */
    private final TradePublishService followFeedPublishService;
    private final StrategyPlayDetectionService strategyPlayDetectionService;
    private final ProfitabilityService profitabilityService;
    private final PopService popService;
    private final QuoteService quoteService;
    /**
     * Only read, through getFollowUser; this class never changes the session.
     */
    private final FollowSession followSession;

    /**
     * Stores the six services only; none is called until publish.
     */
    @Inject
    public FollowFeedTradePublishHelper(@Named("followFeedPublishService") TradePublishService followFeedPublishService,
                                        StrategyPlayDetectionService strategyPlayDetectionService,
                                        ProfitabilityService profitabilityService,
                                        PopService popService,
                                        QuoteService quoteService,
                                        FollowSession followSession) {
        this.followFeedPublishService = followFeedPublishService;
        this.strategyPlayDetectionService = strategyPlayDetectionService;
        this.profitabilityService = profitabilityService;
        this.popService = popService;
        this.quoteService = quoteService;
        this.followSession = followSession;
    }

    /**
     * Only a public trader may publish; the user completes when the feed has answered.
     */
    public FollowUser getFollowUser() {
        return followSession.getUser();
    }

    /**
     * Order matters: the underlying quote feeds the profitability result, which feeds the
     * probability of profit; the detected play names the strategy.
     */
    public RequestState publish(OrderStatus orderStatus) {
        // Detection looks only at the order's entry legs.
        final StrategyPlay strategyPlay = strategyPlayDetectionService.detect(orderStatus.getEntryLegs());
        // Precondition: quoteService must return an UnderlyingQuote for the underlying security. A
        // null result fails on the next line, and another quote type fails this cast.
        final UnderlyingQuote underlyingQuote = (UnderlyingQuote) quoteService.getQuote(orderStatus.getUnderlyingSecurity());
        // The lookup holds only this quote, keyed by the quote's own security, which is all the
        // profitability calculation is given.
        final Map<Security, UnderlyingQuote> quoteLookup = Collections.singletonMap(underlyingQuote.getSecurity(), underlyingQuote);
        // The published order is worked out as opening, without the account's positions.
        final OrderEntry orderEntry = OrderEntryUtil.createFromOrderStatus(orderStatus);
        final ProfitabilityResult profitabilityResult = profitabilityService.calculate(orderEntry, quoteLookup, Collections.emptyMap());
        // Only the percent, the tuple's first value, is published; the PopService.Input in the
        // second value is not used.
        final Tuple<Percent, PopService.Input> pop = popService.calcFromProfitabilityResult(profitabilityResult, orderStatus, underlyingQuote);
        return followFeedPublishService.publish(orderStatus, underlyingQuote, pop.getFirst(), strategyPlay);
    }
}
