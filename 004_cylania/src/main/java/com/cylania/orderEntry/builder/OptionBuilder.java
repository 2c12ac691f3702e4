/*
 * Builds a single bought option leg one strike from the nearest, above for calls and below for
 * puts, at the default option quantity. For a short play the entry is passed to
 * reverseLegPositionTypes.
 */
package com.cylania.orderEntry.builder;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;

public class OptionBuilder
extends StrategyBuilder {

	public OrderEntry build(Context context) {
		OrderEntry entry = createOrderEntry(context);
		
		OptionType optionType = context.getStrategyPlay().getOptionType();
		
		entry.getLegs().add(newLegBuilder(context)
				.withAction(Action.BUY_TO_OPEN)
				.withStrikePlacement(optionType == OptionType.CALL ? 1 : -1)
				.withQuantity(context.getDefaultOptionQuantity())
				.withOptionType(optionType)
				.build());
		
		if (context.getStrategyPlay().isShort()) {
			reverseLegPositionTypes(entry);
		}
		
		return entry;
	}
	
}
