/*
 * Shows the price an order was submitted at: limit-family orders with a submitted cost get a cost
 * text flow graphic, and all others get a formatted price string. A custom layout stretches that
 * graphic across the cell and, when it needs more room, keeps its right edge at the content edge.
 */
package com.cylania.desktop.orderstatus.control;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;

/**
 * A table cell that shows the trade price that the order was placed for.
 */
public class TradePriceCell extends SimpleTableCell<OrderStatusRow> {

  /** The view that handles formatting the order's cost value. */
  private final CostTextFlow costTextFlow = new CostTextFlow();

  public TradePriceCell(final SimpleTableColumn<OrderStatusRow> column) {
  }

  /*****************************************************************************
   * {@link SimpleTableCell} implementation
   ****************************************************************************/

  @Override
  protected void updateItem(final OrderStatusRow row,
                            final boolean empty) {
    super.updateItem(row, empty);

    // Rows with no status for this cell are blanked the same way as empty ones.
    if (null == row || empty || null == row.getStatusForCell()) {
      setText(null);
      setGraphic(null);
      return;
    }

    final OrderStatus status = row.getStatusForCell();
    final Cost cost = status.getSubmittedCost();
    // Both conditions are needed: a limit order without a submitted cost falls back to the
    // formatted price text.
    if (OrderType.LIMIT_ONLY.contains(status.getOrderType()) && null != cost) {
      setText(null);
      costTextFlow.setOrder(status);
      costTextFlow.setCost(cost);
      setGraphic(costTextFlow);
    } else {
      setText(OrderStatusFormatter.formatPrice(status));
      setGraphic(null);
    }
  }

  /*****************************************************************************
   * Region implementation
   ****************************************************************************/

  @Override
  protected void layoutChildren() {
    // In updateItem the graphic is either costTextFlow or null, so a non-null graphic means the
    // cost layout.
    if (null != getGraphic()) {
      final double x = snappedLeftInset();
      final double y = snappedTopInset();
      final double w = snapSizeX(getWidth()) - x - snappedRightInset();
      final double h = snapSizeY(getHeight()) - y - snappedBottomInset();

      // With x 2 and w 100, a preferred width of 80 gives width 100 placed at 2, while 120 gives
      // width 120 placed at -18, overflowing left so the right edge stays at 102.
      final double cellWidth = Math.max(w, costTextFlow.prefWidth(h));

      costTextFlow.resizeRelocate(x + w - cellWidth, y, cellWidth, h);
    } else {
      // Plain price text uses the standard cell layout.
      super.layoutChildren();
    }
  }
}
