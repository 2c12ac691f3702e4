/*
 * Builds a two-leg calendar of the play's option type: one leg sold a strike from the nearest
 * (above for calls, below for puts) and one bought with thirty more days to expiration at the same
 * placement. When the two expirations put different prices at that placement, findMatchingStrikes
 * re-places legs until the prices agree. When both built legs report equal days to expiration, the
 * bought leg is moved one expiration later, or failing that the sold leg one earlier. The bought
 * leg is added first, and a short play passes through reverseLegPositionTypes.
 */
package com.cylania.orderEntry.builder;

import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.util.NumberUtil;

import java.util.Arrays;

public class CalendarBuilder
extends StrategyBuilder {

	/**
	 * Recursion in findMatchingStrikes stops once its counter exceeds this; starting from 2, that
	 * allows at most nine re-placements.
	 */
	public static final int MAX_MATCH_ATTEMPTS = 10;
	
	public OrderEntry build(Context context) {
		OrderEntry entry = createOrderEntry(context);
		
		OptionType optionType = context.getStrategyPlay().getOptionType();
		int increment = optionType == OptionType.CALL ? 1 : -1;
		int quantity = context.getDefaultOptionQuantity();
		
		LegBuilder inBuilder = newLegBuilder(context).withAction(Action.SELL_TO_OPEN)
			.withStrikePlacement(increment).withQuantity(quantity)
			.withOptionType(optionType);
		LegBuilder outBuilder = newLegBuilder(context).withAction(Action.BUY_TO_OPEN)
			.withAdditionalDaysToExpiration(30)
			.withStrikePlacement(increment).withQuantity(quantity)
			.withOptionType(optionType);
		
		if (!NumberUtil.isEqual(inBuilder.getStrike().getStrikePrice(), outBuilder.getStrike().getStrikePrice())) {
			findMatchingStrikes(inBuilder, outBuilder, increment, 2);
		}
		
		OrderEntryLeg inLeg = inBuilder.build();
		OrderEntryLeg outLeg = outBuilder.build();
		
		// Equal days mean both requests resolved to one expiration, for example when no listed
		// expiration lies thirty days beyond the ideal one.
		if (outLeg.getDaysToExpiration() == inLeg.getDaysToExpiration()) {
			Security moved = OrderEntryMutationUtil.nextExpirationSecurity(context.getExpirations(), outLeg, 1);
			if (null != moved && moved != outLeg.getSecurity()) {
				outLeg.setSecurity(moved);
			} else {
				moved = OrderEntryMutationUtil.nextExpirationSecurity(context.getExpirations(), inLeg, -1);
				if (null != moved && moved != inLeg.getSecurity()) {
					inLeg.setSecurity(moved);
				} else {
					// Neither leg could be shifted to another expiration, so the entry is returned
					// before any legs are added here.
					return entry;
				}
			}
		}
		
		entry.getLegs().addAll(Arrays.asList(outLeg, inLeg));
		
		if (context.getStrategyPlay().isShort()) {
			reverseLegPositionTypes(entry);
		}
		
		return entry;
	}
	
	/**
	 * Each pass re-places one leg at increment*counter strikes from the nearest strike, counted
	 * afresh rather than from that leg's current strike. For calls the lower-priced leg moves up,
	 * for puts the higher-priced leg moves down. Example: a call with the sold leg at 105 and the
	 * bought leg at 110 re-places the sold leg at placement 2; if that strike is 110 the next pass
	 * sees equal prices and returns.
	 */
	public static void findMatchingStrikes(LegBuilder inBuilder, LegBuilder outBuilder, int increment, int counter) {
		double inPrice = inBuilder.getStrike().getStrikePrice();
		double outPrice = outBuilder.getStrike().getStrikePrice();
		
		if (counter > MAX_MATCH_ATTEMPTS || NumberUtil.isEqual(inPrice, outPrice)) {
			return;
		}
		if (increment > 0) {
			if (inPrice < outPrice) {
				inBuilder.withStrikePlacement(increment * counter);
			} else {
				outBuilder.withStrikePlacement(increment * counter);
			}
		} else {
			if (inPrice < outPrice) {
				outBuilder.withStrikePlacement(increment * counter);
			} else {
				inBuilder.withStrikePlacement(increment * counter);
			}
		}
		
		findMatchingStrikes(inBuilder, outBuilder, increment, counter + 1);
	}
}
