/*
 * Builds one leg in the underlying itself, bought for long plays and sold otherwise; a missing
 * underlying security or an index yields null. Stock underlyings use the default stock quantity,
 * and every other asset type uses the default futures quantity.
 */
package com.cylania.orderEntry.builder;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;

public class StockBuilder
extends StrategyBuilder {

	public OrderEntry build(Context context) {
		Security underlyingSecurity = context.getUnderlyingSecurity();
		if (null == underlyingSecurity || underlyingSecurity.getAssetType().isIndex()) {
			return null;
		}
		AssetType type = underlyingSecurity.getAssetType();
		
		OrderEntry entry = createOrderEntry(context);
		
		Action action = context.getStrategyPlay().isLong() ? Action.BUY_TO_OPEN : Action.SELL_TO_OPEN;
		int quantity = type.isStock() ? context.getDefaultStockQuantity() : context.getDefaultFuturesQuantity();
		
		entry.getLegs().add(newLegBuilder(context)
				.withSecurity(underlyingSecurity)
				.withAction(action)
				.withQuantity(quantity)
				.build());
		
		return entry;
	}
	
}
