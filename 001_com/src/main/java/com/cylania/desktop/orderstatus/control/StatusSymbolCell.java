/*
 * Shows the underlying symbol and an account shape, but only in rows flagged as headers. Every
 * other row, like an empty one, is blanked.
 */
package com.cylania.desktop.orderstatus.control;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.trade.model.OrderStatus;

import javafx.geometry.Pos;
import javafx.scene.control.ContentDisplay;

import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.boule.UiOrderStatus;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;

public class StatusSymbolCell extends SimpleTableCell<OrderStatusRow> {

    private final AccountShapeView accountIndicator;
    private final FxBouleAdapter<OrderStatus, SimpleTableCell<OrderStatusRow>> adapter;

    /**
     * Takes a fresh AccountShapeView from the provider for each cell, since a node can sit in only
     * one place in the scene graph.
     */
    public StatusSymbolCell(Provider<AccountShapeView> accountShapeViewProvider) {
        getStyleClass().addAll("symbol-cell", "symbol-value");
        // Binds the cell's label text to the underlying-symbol field of the adapter's current
        // source.
        adapter = FxBoule.label(this, UiOrderStatus.UNDERLYING_SYMBOL);
        accountIndicator = accountShapeViewProvider.get();
        setGraphic(accountIndicator);
        setContentDisplay(ContentDisplay.LEFT);
        setAlignment(Pos.CENTER_LEFT);
    }

    @Override
    protected void updateItem(OrderStatusRow item, boolean empty) {
        super.updateItem(item, empty);
        // Non-header rows are cleared in the same way as empty rows, so a symbol and account shape
        // appear only on header rows.
        if (empty || null == item || !item.isHeader()) {
            accountIndicator.setAccount(null);
            adapter.setSource(null);
        } else {
            OrderStatus orderStatus = item.getOrderStatus();
            accountIndicator.setSource(orderStatus);
            adapter.setSource(orderStatus);
        }
    }
}
