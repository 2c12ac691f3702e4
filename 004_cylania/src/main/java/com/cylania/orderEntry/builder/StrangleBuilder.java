/*
 * Builds a strangle: a put one strike below and a call one strike above the strike nearest the
 * underlying's last price, each bought at the default quantity; a short play passes through
 * reverseLegPositionTypes. At either end of the strike list, LegBuilder's clamping can leave one
 * leg on the nearest strike itself.
 */
package com.cylania.orderEntry.builder;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;

public class StrangleBuilder
extends StrategyBuilder {

	public OrderEntry build(Context context) {
		OrderEntry entry = createOrderEntry(context);
		
		int quantity = context.getDefaultOptionQuantity();
		
		entry.getLegs().add(newLegBuilder(context)
				.withStrikePlacement(-1)
				.withAction(Action.BUY_TO_OPEN)
				.withOptionType(OptionType.PUT)
				.withQuantity(quantity)
				.build());

		entry.getLegs().add(newLegBuilder(context)
				.withStrikePlacement(1)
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
