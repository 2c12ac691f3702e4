/*
 * Base for order-chain table cells that sorts each row by kind. It publishes the shown chain
 * through a read-only property that subclasses react to, and feeds totals rows to a direction
 * label adapter through two subclass hooks.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.boule.Bouleable;
import com.cylania.tw.orderchain.OrderChain;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.desktop.control.orderchain.BaseChainRowEntry;
import tasty.ui.orderchains.ChainsTotalsRow;
import tasty.ui.orderchains.OrderChainRowType;

public abstract class OrderChainCell<T extends Bouleable> extends SimpleTableCell<BaseChainRowEntry> {

    protected final FxBouleAdapter.Direction<T, SimpleTableCell<BaseChainRowEntry>> adapter = FxBoule.directionLabel(this);

    private final ReadOnlyObjectWrapper<OrderChain> orderChain = new ReadOnlyObjectWrapper<>(this, "orderChain");

    @Override protected void updateItem(BaseChainRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        // Empty rows, and rows that are neither chain headers nor totals, clear text, graphic and
        // chain. Chain header rows only set the chain and leave the display to listeners on
        // orderChainProperty.
        if ( empty ) {
            setText(null);
            setGraphic(null);
            setOrderChain(null);
        } else if ( item.isA(OrderChainRowType.CHAIN_HEADER) ) {
            setOrderChain(item.getOrderChain());
        } else if ( item.isA(OrderChainRowType.CHAINS_TOTALS) ) {
            ChainsTotalsRow totalsRow = (ChainsTotalsRow)item;
            // updateTotalCell runs before the source is set because a subclass may need to unbind
            // the adapter's source first, as BouleField does; setting a bound property would
            // throw.
            updateTotalCell(totalsRow);

            adapter.setSource(getBouleSource(totalsRow));
            setOrderChain(null);
        } else {
            setText(null);
            setGraphic(null);
            setOrderChain(null);
        }
    }

    protected abstract T getBouleSource(ChainsTotalsRow totalsRow);

    protected abstract void updateTotalCell(ChainsTotalsRow totalsRow);

    public FxBouleAdapter.Direction<T, SimpleTableCell<BaseChainRowEntry>> getAdapter() {
        return adapter;
    }

    public ReadOnlyObjectProperty<OrderChain> orderChainProperty() {
        return orderChain.getReadOnlyProperty();
    }

    private void setOrderChain(OrderChain orderChain) {
        this.orderChain.set(orderChain);
    }
}
