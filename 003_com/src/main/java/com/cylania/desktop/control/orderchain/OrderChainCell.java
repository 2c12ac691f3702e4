/*
 * Base for cells in a chain table that handle three kinds of rows. A chain row publishes its chain
 * through the read-only orderChain property, which subclasses listen to. A totals row lets the
 * subclass prepare in updateTotalCell and then points the adapter at the subclass's totals source.
 * Empty and other rows are cleared.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.boule.Bouleable;
import com.cylania.tw.orderchain.OrderChain;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;

public abstract class OrderChainCell<T extends Bouleable> extends SimpleTableCell<BaseChainRowEntry> {
    protected final FxBouleAdapter.Direction<T, SimpleTableCell<BaseChainRowEntry>> adapter = FxBoule.directionLabel(this);
    private final ReadOnlyObjectWrapper<OrderChain> orderChain = new ReadOnlyObjectWrapper<>(this, "orderChaing");

    protected abstract T getBouleSource(ChainsTotalsRowEntry totalsRowEntry);
    @Override
    protected void updateItem(BaseChainRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        if (empty) {
            setText(null);
            setGraphic(null);
            setOrderChain(null);
        } else if (item instanceof OrderChainRowEntry) {
            final OrderChainRowEntry rowEntry = (OrderChainRowEntry) item;
            setOrderChain(rowEntry.getOrderChain());
        } else if (item instanceof ChainsTotalsRowEntry) {
            final ChainsTotalsRowEntry totalsRowEntry = (ChainsTotalsRowEntry) item;
            // updateTotalCell runs before setSource so a subclass can make the source settable
            // first. The chain is cleared afterwards so chain listeners see the switch to a totals
            // row.
            updateTotalCell(totalsRowEntry);
            adapter.setSource(getBouleSource(totalsRowEntry));
            setOrderChain(null);
        } else {
            setText(null);
            setGraphic(null);
            setOrderChain(null);
        }
    }

    protected abstract void updateTotalCell(ChainsTotalsRowEntry rowEntry);

    public FxBouleAdapter.Direction<T, SimpleTableCell<BaseChainRowEntry>> getAdapter() {
        return adapter;
    }

    public OrderChain getOrderChain() {
        return orderChain.get();
    }

    public ReadOnlyObjectProperty<OrderChain> orderChainProperty() {
        return orderChain.getReadOnlyProperty();
    }

    private void setOrderChain(OrderChain orderChain) {
        this.orderChain.set(orderChain);
    }
}
