/*
 * Builds a straddle: a put and a call both at the strike nearest the underlying's last price, each
 * bought at the default option quantity. For a short play the entry is passed to
 * reverseLegPositionTypes.
 */
package com.cylania.orderEntry.builder;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;

public class StraddleBuilder
extends StrategyBuilder {

	public OrderEntry build(Context context) {
		OrderEntry entry = createOrderEntry(context);
		
		int quantity = context.getDefaultOptionQuantity();
		
		entry.getLegs().add(newLegBuilder(context)
				.withStrikePlacement(0)
				.withAction(Action.BUY_TO_OPEN)
				.withOptionType(OptionType.PUT)
				.withQuantity(quantity)
				.build());
		
		entry.getLegs().add(newLegBuilder(context)
				.withStrikePlacement(0)
				.withAction(Action.BUY_TO_OPEN)
				.withOptionType(OptionType.CALL)
				.withQuantity(quantity)
				.build());
		
		if (context.getStrategyPlay().isShort()) {
			reverseLegPositionTypes(entry);
		}
		
		return entry;
	}
	
}
