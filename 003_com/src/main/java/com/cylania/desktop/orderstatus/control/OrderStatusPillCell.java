package com.cylania.desktop.orderstatus.control;

import com.cylania.desktop.control.securitypill.SecurityEntryActionPillView;
import com.cylania.trade.model.OrderStatusLeg;

import javafx.scene.control.ContentDisplay;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;

/**
 * Shows the row's order status leg as a pill graphic only, with no text.
 */
public class OrderStatusPillCell extends SimpleTableCell<OrderStatusRow> {

  /** The pill graphic view that handles rendering the data when in non-editing mode. */
  private final SecurityEntryActionPillView<OrderStatusLeg> pillView = new SecurityEntryActionPillView.OrderStatusLegView();

  public OrderStatusPillCell(final SimpleTableColumn<OrderStatusRow> column) {
    this();
  }

  public OrderStatusPillCell() {
    setGraphic(pillView);
    setContentDisplay(ContentDisplay.GRAPHIC_ONLY);

    // The pill's entry follows the cell's item through a binding, so reuse of the cell updates it
    // automatically.
    pillView.securityEntryProperty().bind(BindingUtil.createObjectBinding(
        itemProperty(),
        OrderStatusRow::getOrderStatusLeg));
    // Empty rows that fill the table below the orders show no pill: its action label keeps the
    // last leg's action.
    pillView.visibleProperty().bind(emptyProperty().not());
  }
}
