/*
 * Pairs an option leg one strike from the nearest (above for calls, below for puts) with a leg in
 * the underlying itself. A missing underlying security or an index yields null. The option is
 * bought for long plays and sold otherwise. The underlying leg is bought for COVERED_SHORT_CALL
 * and COVERED_LONG_PUT and sold for any other play, and it is added ahead of the option leg.
 */
package com.cylania.orderEntry.builder;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;

public class CoveredBuilder
extends StrategyBuilder {

	public OrderEntry build(Context context) {
		Security security = context.getUnderlyingSecurity();
		if (null == security || security.getAssetType().isIndex()) {
			return null;
		}
		
		OrderEntry entry = createOrderEntry(context);
		
		StrategyPlay play = context.getStrategyPlay();
		Action stockAction = (play == StrategyPlay.COVERED_SHORT_CALL || play == StrategyPlay.COVERED_LONG_PUT) ? Action.BUY_TO_OPEN : Action.SELL_TO_OPEN;
		int quantity = context.getDefaultOptionQuantity();
		OptionType optionType = play.getOptionType();
		int increment = optionType == OptionType.CALL ? 1 : -1;
		
		OrderEntryLeg optionLeg = newLegBuilder(context)
				.withAction(play.isLong() ? Action.BUY_TO_OPEN : Action.SELL_TO_OPEN)
				.withStrikePlacement(1 * increment)
				.withQuantity(quantity)
				.withOptionType(optionType)
				.build();
		
		// Sizes the underlying leg to the option's multiplier: 2 contracts with a multiplier of
		// 100 give 200 shares.
		int multiplier = optionLeg.getSecurity().getMultiplier();
		
		OrderEntryLeg stockLeg = newLegBuilder(context)
				.withSecurity(security)
				.withAction(stockAction)
				.withQuantity(quantity * multiplier)
				.build();
		
		entry.getLegs().add(stockLeg);
		entry.getLegs().add(optionLeg);
		
		return entry;
	}
	
}
