package com.cylania.desktop.control.orderchain;

import tasty.ui.orderchains.OrderChainsSummaryStatistics;

/**
 * Cell showing an aggregation of a given {@link OrderChainsSummaryStatistics}
 */
public abstract class OrderChainTotalsCell extends OrderChainCell<OrderChainsSummaryStatistics> {

	/**
	 * Totals rows read their values from the aggregated statistics and not from a single chain.
	 */
	@Override
	protected OrderChainsSummaryStatistics getBouleSource(ChainsTotalsRowEntry totalsRowEntry) {
		return totalsRowEntry.getOrderChainsSummaryStatistics();
	}

}
