/*
 * Builds a jade lizard: one option sold five strikes from the nearest on one side, plus a sold and
 * a bought option one and two strikes out on the other side, always set as a net credit order. For
 * JADE_LIZARD_NORMAL the put is sold five below and the calls sit above. Any other play mirrors
 * this with increment -1: the call is sold five above and the puts sit one and two below.
 */
package com.cylania.orderEntry.builder;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;

public class JadeLizardBuilder
extends StrategyBuilder {

	public OrderEntry build(Context context) {
		OrderEntry entry = createOrderEntry(context);
		entry.setOrderType(OrderType.NET_CREDIT);
		
		boolean normal = context.getStrategyPlay() == StrategyPlay.JADE_LIZARD_NORMAL;
		int increment = normal ? 1 : -1;
		int quantity = context.getDefaultOptionQuantity();
		
		entry.getLegs().add(newLegBuilder(context)
				.withAction(Action.SELL_TO_OPEN)
				.withStrikePlacement(-5 * increment)
				.withQuantity(quantity)
				.withOptionType(normal ? OptionType.PUT : OptionType.CALL)
				.build());

		entry.getLegs().add(newLegBuilder(context)
				.withAction(Action.SELL_TO_OPEN)
				.withStrikePlacement(1 * increment)
				.withQuantity(quantity)
				.withOptionType(normal ? OptionType.CALL : OptionType.PUT)
				.build());

		entry.getLegs().add(newLegBuilder(context)
				.withAction(Action.BUY_TO_OPEN)
				.withStrikePlacement(2 * increment)
				.withQuantity(quantity)
				.withOptionType(normal ? OptionType.CALL : OptionType.PUT)
				.build());

		return entry;
	}
	
}
