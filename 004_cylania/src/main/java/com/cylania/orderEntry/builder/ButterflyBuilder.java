/*
 * Builds a three-leg butterfly around the strike nearest the underlying's last price: one contract
 * bought a strike below, the center sold, one bought a strike above, all of the play's option
 * type. For a short play the finished entry is passed to reverseLegPositionTypes.
 */
package com.cylania.orderEntry.builder;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;

public class ButterflyBuilder
extends StrategyBuilder {

	public OrderEntry build(Context context) {
		OrderEntry entry = createOrderEntry(context);
		
		int quantity = context.getDefaultOptionQuantity();
		OptionType optionType = context.getStrategyPlay().getOptionType();
		
		entry.getLegs().add(newLegBuilder(context)
			.withAction(Action.BUY_TO_OPEN)
			.withStrikePlacement(-1)
			.withQuantity(quantity)
			.withOptionType(optionType)
			.build());
		// The center leg doubles the default quantity, so a preference quantity of 3 gives legs of
		// 3, 6 and 3.
		entry.getLegs().add(newLegBuilder(context)
			.withAction(Action.SELL_TO_OPEN)
			.withStrikePlacement(0)
			.withQuantity(quantity * 2)
			.withOptionType(optionType)
			.build());
		entry.getLegs().add(newLegBuilder(context)
			.withAction(Action.BUY_TO_OPEN)
			.withStrikePlacement(1)
			.withQuantity(quantity)
			.withOptionType(optionType)
			.build());
		if (context.getStrategyPlay().isShort()) {
			reverseLegPositionTypes(entry);
		}
		return entry;
	}
	
}
