/*
 * Abstract OrderChainCell over summary statistics that, for a totals row, reads its values from
 * that row's OrderChainsSummaryStatistics.
 */
package com.cylania.desktop.control.orderchain;

import tasty.ui.orderchains.ChainsTotalsRow;
import tasty.ui.orderchains.OrderChainsSummaryStatistics;

public abstract class OrderChainTotalsCell extends OrderChainCell<OrderChainsSummaryStatistics> {
    @Override
    protected OrderChainsSummaryStatistics getBouleSource(ChainsTotalsRow totalsRow) {
        return totalsRow.getOrderChainsSummaryStatistics();
    }
}
