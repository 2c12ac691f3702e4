/*
 * Renders an order's number in a table cell: plain text when the order has no complex order id,
 * otherwise a two-part text flow showing the formatted order number, a hyphen and the complex id,
 * each with its own style class. One flow is created per cell and reused across every update
 * instead of being rebuilt.
 */
package com.cylania.desktop.orderstatus.control;

import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.StringUtil;

import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;

public class OrderNumberCell extends SimpleTableCell<OrderStatusRow> {

  private static final String CSS_CLASS = "order-status-order-number-cell";

  private final OrderIdTextFlow orderIdTextFlow = new OrderIdTextFlow();

  public OrderNumberCell(final SimpleTableColumn<OrderStatusRow> column) {
  }

  @Override
  protected void updateItem(final OrderStatusRow row, final boolean empty) {
    super.updateItem(row, empty);

    // Empty or row-less cells clear both text and graphic, so a reused cell shows nothing left
    // over from its previous row.
    if (!empty && null != row) {
      final OrderStatus orderStatus = row.getOrderStatus();
      final String complexOrderNumber = orderStatus.getComplexOrderId();
      final String formattedOrderNumber = OrderStatusFormatter.formatOrderNumber(orderStatus);

      // For example, formatted number 123 and complex id 456 render as 123-456 from two separately
      // styled Text nodes; the text is cleared so only the graphic shows.
      if (StringUtil.isPresent(complexOrderNumber)) {
        setText(null);
        orderIdTextFlow.setComplexOrderNumber(complexOrderNumber);
        orderIdTextFlow.setOrderNumber(formattedOrderNumber + "-");
        setGraphic(orderIdTextFlow);
      } else {
        setGraphic(null);
        setText(formattedOrderNumber);
      }
    } else {
      setGraphic(null);
      setText(null);
    }
  }

  private static class OrderIdTextFlow extends TextFlow {

    private final Text orderNumber = new Text();
    private final Text complexOrderNumber = new Text();

    /**
     * These derive to order-status-order-number-cell-order-number-text-flow for the flow, with
     * -order-number and -complex-order-number appended for its two Text children.
     */
    private static final String CSS_CLASS = OrderNumberCell.CSS_CLASS + "-order-number-text-flow";
    private static final String ORDER_CSS_CLASS = CSS_CLASS + "-order-number";
    private static final String COMPLEX_ORDER_CSS_CLASS = CSS_CLASS + "-complex-order-number";

    public OrderIdTextFlow() {
      getStyleClass().add(CSS_CLASS);
      orderNumber.getStyleClass().add(ORDER_CSS_CLASS);
      complexOrderNumber.getStyleClass().add(COMPLEX_ORDER_CSS_CLASS);
      // Order number goes first and the complex id second, matching the hyphen appended to the
      // order number in updateItem.
      getChildren().addAll(orderNumber, complexOrderNumber);
    }

    public void setOrderNumber(final String orderNumber) {
      this.orderNumber.setText(orderNumber);
    }

    public void setComplexOrderNumber(final String complexOrderNumber) {
      this.complexOrderNumber.setText(complexOrderNumber);
    }
  }
}
