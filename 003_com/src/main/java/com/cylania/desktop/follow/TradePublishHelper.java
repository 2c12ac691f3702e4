/*
 * Publishes an order to one of two named publish services. Both public methods go through a single
 * private routine, which detects the strategy play from the order's entry legs, looks up the
 * underlying quote, runs a profitability calculation over that quote, and derives a percentage
 * from the result before publishing. The service's request state is returned unchanged to the
 * caller.
 */
package com.cylania.desktop.follow;

import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.service.QuoteService;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import com.cylania.util.Percent;
import com.cylania.util.Tuple;
import tasty.follow.model.FollowUser;
import tasty.follow.net.FollowSession;
import tasty.follow.service.TradePublishService;

@Reusable
public class TradePublishHelper {

	/**
	 * The two publish services share a type and differ only by the name they are bound under.
	 */
	private final TradePublishService bobPublishService;
	private final TradePublishService followFeedPublishService;
	private final StrategyPlayDetectionService strategyPlayDetectionService;
	private final ProfitabilityService profitabilityService;
	private final PopService popService;
	private final QuoteService quoteService;
	private final FollowSession followSession;

	@Inject
	public TradePublishHelper(
			@Named("bobPublishService") TradePublishService bobPublishService,
			@Named("followFeedPublishService") TradePublishService followFeedPublishService,
			StrategyPlayDetectionService strategyPlayDetectionService,
			ProfitabilityService profitabilityService,
			PopService popService,
			QuoteService quoteService,
			FollowSession followSession) {

		this.bobPublishService = bobPublishService;
		this.followFeedPublishService = followFeedPublishService;
		this.strategyPlayDetectionService = strategyPlayDetectionService;
		this.profitabilityService = profitabilityService;
		this.popService = popService;
		this.quoteService = quoteService;
		this.followSession = followSession;
	}

	public FollowUser getFollowUser() {
		return followSession.getUser();
	}

	/**
	 * The order of steps matters: the profitability calculation needs the quote, and the
	 * percentage needs both the profitability result and the quote.
	 */
	private RequestState publish(TradePublishService publishService, OrderStatus orderStatus) {
		final StrategyPlay strategyPlay = strategyPlayDetectionService.detect(orderStatus.getEntryLegs());
		// The cast requires the quote service to return an UnderlyingQuote for the underlying
		// security; any other quote type throws ClassCastException here.
		final UnderlyingQuote underlyingQuote = (UnderlyingQuote) quoteService.getQuote(orderStatus.getUnderlyingSecurity());
		// The lookup is keyed by the quote's own security and holds only that one entry.
		final Map<Security, UnderlyingQuote> quoteLookup = Collections.singletonMap(underlyingQuote.getSecurity(), underlyingQuote);
		// The order status is first turned into an order entry form; the third argument is an
		// empty map.
		final ProfitabilityResult profitabilityResult = profitabilityService.calculate(OrderEntryUtil.createFromOrderStatus(orderStatus), quoteLookup, Collections.emptyMap());
		// Only the percentage is published; the second element of the tuple is dropped.
		final Tuple<Percent, PopService.Input> percentInputTuple = popService.calcFromProfitabilityResult(profitabilityResult, orderStatus, underlyingQuote);
		return publishService.publish(orderStatus, underlyingQuote, percentInputTuple.getFirst(), strategyPlay);
	}

	public RequestState publishToBob(OrderStatus orderStatus) {
		return publish(bobPublishService, orderStatus);
	}

	public RequestState publishToFollowFeed(OrderStatus orderStatus) {
		return publish(followFeedPublishService, orderStatus);
	}

}
