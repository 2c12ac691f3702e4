/*
 * Picks the price range shown for an underlying quote and expiration, handing the work to one of
 * two range calculators according to the user's order-entry range overlay preference. Missing
 * input, no signed-in user, or an unset or NONE mode each yield the empty result from
 * emptyRangeResult rather than null. getOptionExpiration separately chooses which expiration of
 * the selected option chain a range should be built for.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.model.User;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.service.DailyLowHighRangeCalculator;
import com.cylania.trade.service.ExpectedMoveRangeCalculator;
import com.cylania.trade.service.QuotePriceRangeCalculator;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.NumericFindingMode;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class QuotePriceRangeState implements QuotePriceRangeCalculator {
	
	private final AppSession appSession;
	private final DailyLowHighRangeCalculator dailyLowHighRangeCalculator;
	private final ExpectedMoveRangeCalculator expectedMoveRangeCalculator;
	private final OrderEntryOptionChainState optionChainState;
	
	@Inject
	public QuotePriceRangeState(final AppSession appSession, final DailyLowHighRangeCalculator dailyLowHighRangeCalculator, final ExpectedMoveRangeCalculator expectedMoveRangeCalculator, final OrderEntryOptionChainState optionChainState) {
		super();
		this.appSession = appSession;
		this.dailyLowHighRangeCalculator = dailyLowHighRangeCalculator;
		this.expectedMoveRangeCalculator = expectedMoveRangeCalculator;
		this.optionChainState = optionChainState;
	}
	@Override
	public WrappedRequestState<QuotePriceRange> calculateRange(final UnderlyingQuote underlyingQuote, final OptionExpiration optionExpiration) {
		// Either calculator needs both inputs, so a missing one gives the empty result before the
		// session is consulted.
		if ((null == underlyingQuote) || (null == optionExpiration)) {
			// short-circuit
			return emptyRangeResult();
		}
		
		final User user = appSession.getUser();
		if (null == user) {
			return emptyRangeResult();
		}
		
		// The mode is read anew on each call, so a preference change takes effect on the next
		// calculation with nothing to reset.
		final PriceRangeOverlayMode priceRangeOverlayMode = user.getPreference().getOrderEntry().getRangeOverlayType();
		if ((null == priceRangeOverlayMode) || (PriceRangeOverlayMode.NONE == priceRangeOverlayMode)) {
			// short-circuit
			return emptyRangeResult();
		}
		
		// Only two modes are routed here; NONE has already returned, and any other value falls out
		// of the switch to the exception below.
		switch (priceRangeOverlayMode) {
		case DAILY_LOW_HIGH: {
			return dailyLowHighRangeCalculator.calculateRange(underlyingQuote, optionExpiration);
		}
		case EXPECTED_MOVE_EARNINGS: {
			return expectedMoveRangeCalculator.calculateRange(underlyingQuote, optionExpiration);
		}
		}
		
		throw new IllegalStateException("Unknown value: " + priceRangeOverlayMode);
	}
	/**
	 * Returns null when no chain is selected or the chain is empty. With no order legs it aims for
	 * the expiration closest to 30 days; otherwise it uses the leg with the fewest days to
	 * expiration, so legs at 12 and 45 days target 12 and get the chain's expiration nearest that.
	 */
	public OptionExpiration getOptionExpiration(final OrderEntry orderEntry) {
		final OptionChain optionChain = optionChainState.getSelectedOptionChain();
		if ((null == optionChain) || optionChain.isEmpty()) {
			// no option chain
			return null;
		}
		if (OrderEntryUtil.isEmpty(orderEntry)) {
			return optionChain.findNearestExpiration(30, NumericFindingMode.CLOSEST);
		}
		final OrderEntryLeg orderEntryLeg = SecurityEntriesUtil.getEntryLowestDaysToExpiration(orderEntry.getLegs());
		if (null == orderEntryLeg) {
			return optionChain.findNearestExpiration(30, NumericFindingMode.CLOSEST);
		}
		return optionChain.findNearestExpiration(orderEntryLeg.getDaysToExpiration(), NumericFindingMode.CLOSEST);
	}
	
	/**
	 * Each call builds a new state whose loaded value is set to null, giving callers a finished
	 * request with no range to draw.
	 */
	public static WrappedRequestState<QuotePriceRange> emptyRangeResult() {
		final WrappedRequestState<QuotePriceRange> emptyResult = new WrappedRequestState<>();
		emptyResult.setLoaded(null);
		return emptyResult;
	}
	
	public ExpectedMoveRangeCalculator getExpectedMoveRangeCalculator() {
		return expectedMoveRangeCalculator;
	}

}
