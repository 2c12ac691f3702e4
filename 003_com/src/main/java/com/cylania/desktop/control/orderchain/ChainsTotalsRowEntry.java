/*
 * Totals row that carries summary statistics across chains instead of a chain or node, so
 * getOrderChain and getNode return null on it.
 */
package com.cylania.desktop.control.orderchain;

import tasty.ui.orderchains.OrderChainsSummaryStatistics;

public class ChainsTotalsRowEntry extends BaseChainRowEntry {
    private final OrderChainsSummaryStatistics summaryStatistics;

    public ChainsTotalsRowEntry(OrderChainsSummaryStatistics orderChainsStatistics) {
        super(null, null);
        this.summaryStatistics = orderChainsStatistics;
    }

    public OrderChainsSummaryStatistics getOrderChainsSummaryStatistics() {
        return summaryStatistics;
    }
}
