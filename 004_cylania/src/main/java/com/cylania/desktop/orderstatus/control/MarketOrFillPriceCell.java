/*
 * Shows the market or fill price of a row's order status through a MarketOrFillPriceView set as
 * the cell's graphic. A binding derives the row's cell status from the current item and feeds it
 * through the status property into the view, so the view follows item changes without an
 * updateItem override.
 */
package com.cylania.desktop.orderstatus.control;

import com.cylania.desktop.orderhistory.control.MarketOrFillPriceView;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.trade.model.OrderStatus;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

/**
 * A table cell that contains a {@link MarketOrFillPriceView}
 */
public class MarketOrFillPriceCell extends SimpleTableCell<OrderStatusRow> {

  private final MarketOrFillPriceView priceView;
  private final ObjectProperty<OrderStatus> status;

  public MarketOrFillPriceCell(SimpleTableColumn simpleTableColumn) {
    // The column argument is unused; both constructors build the same cell.
    this();
  }

  public MarketOrFillPriceCell() {
    status = new SimpleObjectProperty<>(this, "status");
    priceView = new MarketOrFillPriceView();
    setGraphic(priceView);
    // When the item is replaced, the binding re-reads getStatusForCell, and the view's bound
    // property picks up the new status.
    status.bind(BindingUtil.createObjectBinding(itemProperty(), OrderStatusRow::getStatusForCell));
    priceView.orderStatusProperty().bind(status);
  }

}
