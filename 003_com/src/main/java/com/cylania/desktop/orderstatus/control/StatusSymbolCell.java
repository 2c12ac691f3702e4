package com.cylania.desktop.orderstatus.control;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.trade.model.OrderStatus;

import javafx.geometry.Pos;
import javafx.scene.control.ContentDisplay;

import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiOrderStatus;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;

/**
 * Shows the account indicator and underlying symbol only on header rows; leg rows stay blank.
 */
public class StatusSymbolCell extends SimpleTableCell<OrderStatusRow> {

    /** The accountIndicator that shows which account the order is for. */
    private final AccountShapeView accountIndicator;

    /** The adapter that shows the order's underlying symbol. */
    private final FxBouleAdapter<OrderStatus, SimpleTableCell<OrderStatusRow>> adapter;

    public StatusSymbolCell(final Provider<AccountShapeView> accountIndicatorProvider) {
        getStyleClass().addAll("symbol-cell", "symbol-value");

        // Create the adapter that will bind the cell's text to the underlying symbol, and setup the FX properties.
        adapter = FxBoule.label(this, (UiBouleBaseField) UiOrderStatus.UNDERLYING_SYMBOL);

        // Create an indicator that shows who the account belongs to.
        accountIndicator = accountIndicatorProvider.get();

        // Show the account accountIndicator ahead of the ticker symbol.
        setGraphic(accountIndicator);
        setContentDisplay(ContentDisplay.LEFT);
        setAlignment(Pos.CENTER_LEFT);
    }

    @Override
    protected void updateItem(final OrderStatusRow row, final boolean empty) {
        super.updateItem(row, empty);

        // Non-header rows are cleared too, so the symbol and account appear once per order.
        if (null == row || empty || !row.isHeader()) {
            accountIndicator.setAccount(null);
            adapter.setSource(null);
        } else {
            final OrderStatus orderStatus = row.getOrderStatus();
            accountIndicator.setSource(orderStatus);
            adapter.setSource(orderStatus);
        }
    }

}
