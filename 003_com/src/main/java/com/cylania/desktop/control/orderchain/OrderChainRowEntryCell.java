/*
 * Cells whose totals row reads the chains' summary statistics; the BouleField variant shows one
 * numeric field for either a single chain or the totals.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.tw.orderchain.OrderChainStatistics;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiViewNumericDirectionAdapter;

public abstract class OrderChainRowEntryCell extends OrderChainCell<OrderChainStatistics> {

    @Override
    protected OrderChainStatistics getBouleSource(ChainsTotalsRowEntry totalsRowEntry) {
        return totalsRowEntry.getOrderChainsSummaryStatistics();
    }

    public static class BouleField extends OrderChainRowEntryCell {
        public BouleField(UiBouleBaseField<? super UiViewNumericDirectionAdapter, ? super OrderChainStatistics> field) {
            adapter.setField(field);
            // Binding to the chain property makes each chain row show the field for its own chain.
            adapter.sourceProperty().bind(orderChainProperty());
            orderChainProperty().addListener((observable, oldChain, newChain) -> {
                // Rebinds after a totals row left the source unbound, but only once a non-null
                // chain arrives; the isBound check avoids rebinding a source that is already
                // bound.
                if (newChain != null && !adapter.sourceProperty().isBound()) {
                    adapter.sourceProperty().bind(orderChainProperty());
                }
            });
        }

        @Override
        protected void updateTotalCell(ChainsTotalsRowEntry rowEntry) {
            // Must unbind so the caller can set the totals source; it is bound again once the cell
            // shows a chain.
            adapter.sourceProperty().unbind();
        }
    }
}
