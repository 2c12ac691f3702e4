/*
 * Shows the underlying symbol and a colored account indicator on header rows only. Other rows and
 * empty cells get no text and a cleared account. The indicator is a fixed graphic placed left of
 * the text, and updateItem sets both from the row's order status.
 */
package com.cylania.desktop.orderstatus.control;

import com.cylania.desktop.account.control.ColoredAccountIndicator;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;

import javafx.geometry.Pos;
import javafx.scene.control.ContentDisplay;

/**
 * A table cell that contains a symbol, as well as an {@link ColoredAccountIndicator account indicator}
 */
public class StatusSymbolCell extends SimpleTableCell<OrderStatusRow> {

  private final ColoredAccountIndicator accountIndicator;

  public StatusSymbolCell(SimpleTableColumn simpleTableColumn) {
    this();
  }

  public StatusSymbolCell() {
    accountIndicator = new ColoredAccountIndicator();
    getStyleClass().addAll("symbol-cell", "symbol-value");
    setGraphic(accountIndicator);
    setContentDisplay(ContentDisplay.LEFT);
    setAlignment(Pos.CENTER_LEFT);
  }

  @Override
  protected void updateItem(OrderStatusRow orderStatusRow, boolean empty) {
    super.updateItem(orderStatusRow, empty);
    // Only header rows show the symbol, so non-header rows stay blank in this column.
    if (!empty && null != orderStatusRow && orderStatusRow.isHeader()) {
      setText(orderStatusRow.getOrderStatus().getUnderlyingSecurity().getSymbol());
      // The indicator is fed the whole order status as its source, whereas the else branch clears
      // it through setAccount(null).
      accountIndicator.setSource(orderStatusRow.getOrderStatus());
    } else {
      setText(null);
      accountIndicator.setAccount(null);
    }
  }

}
