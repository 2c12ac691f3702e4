/*
 * Builds a four-leg iron condor from the strikes around the nearest one: put bought two below, put
 * sold one below, call sold one above, call bought two above, all at the default quantity. The
 * plain play is set as a net credit order. IRON_CONDOR_REVERSE passes its legs through
 * reverseLegPositionTypes and is set as a net debit.
 */
package com.cylania.orderEntry.builder;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;

public class IronCondorBuilder
extends StrategyBuilder {

	public OrderEntry build(Context context) {
		OrderEntry entry = createOrderEntry(context);
		
		int quantity = context.getDefaultOptionQuantity();
		
		entry.getLegs().add(newLegBuilder(context)
			.withAction(Action.BUY_TO_OPEN)
			.withStrikePlacement(-2)
			.withQuantity(quantity)
			.withOptionType(OptionType.PUT)
			.build());
		entry.getLegs().add(newLegBuilder(context)
			.withAction(Action.SELL_TO_OPEN)
			.withStrikePlacement(-1)
			.withQuantity(quantity)
			.withOptionType(OptionType.PUT)
			.build());
		entry.getLegs().add(newLegBuilder(context)
			.withAction(Action.SELL_TO_OPEN)
			.withStrikePlacement(1)
			.withQuantity(quantity)
			.withOptionType(OptionType.CALL)
			.build());
		entry.getLegs().add(newLegBuilder(context)
			.withAction(Action.BUY_TO_OPEN)
			.withStrikePlacement(2)
			.withQuantity(quantity)
			.withOptionType(OptionType.CALL)
			.build());
		
		// Only this exact play is reversed; isShort is not consulted here, unlike the other option
		// builders.
		if (StrategyPlay.IRON_CONDOR_REVERSE == context.getStrategyPlay()) {
			reverseLegPositionTypes(entry);
			entry.setOrderType(OrderType.NET_DEBIT);
		} else {
			entry.setOrderType(OrderType.NET_CREDIT);
		}
		
		return entry;
	}
	
}
