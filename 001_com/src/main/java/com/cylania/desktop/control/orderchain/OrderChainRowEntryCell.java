package com.cylania.desktop.control.orderchain;

import com.cylania.tw.orderchain.OrderChainStatistics;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiViewNumericDirectionAdapter;
import tasty.ui.orderchains.ChainsTotalsRow;

public abstract class OrderChainRowEntryCell extends OrderChainCell<OrderChainStatistics> {

    @Override protected OrderChainStatistics getBouleSource(ChainsTotalsRow totalsRow) {
        return totalsRow.getOrderChainsSummaryStatistics();
    }

    public static class BouleField extends OrderChainRowEntryCell {

        public BouleField(UiBouleBaseField<? super UiViewNumericDirectionAdapter, ? super OrderChainStatistics> field) {
            adapter.setField(field);

            // The source follows the shown chain for chain header rows.
            adapter.sourceProperty().bind(orderChainProperty());
            orderChainProperty().addListener((observable, oldChain, newChain) -> {
                if (newChain != null && !adapter.sourceProperty().isBound()) {
                    adapter.sourceProperty().bind(orderChainProperty());
                }
            });
        }

        /**
         * A bound property cannot be set, so the binding is dropped before the totals statistics
         * become the source; it is bound again once the cell shows a chain.
         */
        @Override protected void updateTotalCell(ChainsTotalsRow totalsRow) {
            adapter.sourceProperty().unbind();
        }
    }
}
