/*
 * Shows a status's submitted cost as a cost text flow graphic when one exists, and otherwise a
 * formatted price as plain text. updateItem chooses between the two on each item change, using the
 * row's cell status. layoutChildren does custom placement only when the graphic is showing.
 */
package com.cylania.desktop.orderstatus.control;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderStatus;

/**
 * Table cell showing the submitted cost or price of an order status
 */
public class TradePriceCell extends SimpleTableCell<OrderStatusRow> {

  private final CostTextFlow costTextFlow;

  /**
   * The column argument is unused; the cost flow is created once and reused for every item.
   */
  public TradePriceCell(SimpleTableColumn simpleTableColumn) {
    costTextFlow = new CostTextFlow();
  }

  @Override
  protected void updateItem(OrderStatusRow orderStatusRow, boolean empty) {
    super.updateItem(orderStatusRow, empty);
    // An empty cell, a null row or a row without a cell status clears both the text and the
    // graphic.
    if (null != orderStatusRow && !empty && null != orderStatusRow.getStatusForCell()) {
      final OrderStatus status = orderStatusRow.getStatusForCell();
      final Cost cost = status.getSubmittedCost();
      if (null == cost) {
        setText(OrderStatusFormatter.formatPrice(status));
        setGraphic(null);
      } else {
        setText(null);
        costTextFlow.setSecurity(status.getUnderlyingSecurity());
        costTextFlow.setCost(cost);
        setGraphic(costTextFlow);
      }
    } else {
      setText(null);
      setGraphic(null);
    }
  }

  @Override
  protected void layoutChildren() {
    // In the text-only case the default cell layout is used.
    if (null == getGraphic())
      super.layoutChildren();
    else {
      final double x = snappedLeftInset();
      final double y = snappedTopInset();
      final double w = snapSize(getWidth()) - x - snappedRightInset();
      final double h = snapSize(getHeight()) - y - snappedBottomInset();
      // This centers the flow's preferred height vertically. Example: a top inset of 2, content
      // height 20 and preferred height 14 give 2 + 3 = 5.
      final double offsetY = y + (h - costTextFlow.prefHeight(w)) / 2;
      // The flow is placed at that y but still given the full content width and height.
      costTextFlow.resizeRelocate(x, offsetY, w, h);
    }
  }
}
