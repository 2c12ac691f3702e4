/*
 * Shows an order status's state icon with the localized state name beside it, and a tooltip
 * carrying the reject reason when one exists. The row's cell status flows through the status
 * property into the icon, and the text is bound to the icon's state. Icon and text therefore
 * change together, and updateItem only manages the tooltip.
 */
package com.cylania.desktop.orderstatus.control;

import com.cylania.desktop.orderstatus.model.OrderStatusRow;
import com.cylania.desktop.util.ResourceBundleUtil;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.util.StringUtil;

import java.util.ResourceBundle;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Tooltip;

/**
 * A table cell that contains an {@link OrderStatusStateIcon}, as well as the {@link OrderStatusState} from the
 * {@link com.cylania.trade.model.OrderStatus} contained in a {@link OrderStatusRow row}
 */
public class StatusStateCell extends SimpleTableCell<OrderStatusRow> {

  private static final String CSS_CLASS = "order-history-state-cell";

  private final OrderStatusStateIcon stateIcon;
  private final ObjectProperty<OrderStatus> status;
  private final Tooltip tooltip;

  /**
   * Keys in this bundle are the OrderStatusState constant names.
   */
  private static final ResourceBundle resourceBundle = ResourceBundleUtil.getBundle("com/cylania/desktop/orderstatus/orderStatusState");

  public StatusStateCell(SimpleTableColumn simpleTableColumn) {
    this();
  }

  public StatusStateCell() {
    tooltip = new Tooltip();
    stateIcon = new OrderStatusStateIcon();
    status = new SimpleObjectProperty<>(this, "status");
    getStyleClass().add(CSS_CLASS);
    setGraphic(stateIcon);
    setContentDisplay(ContentDisplay.LEFT);
    setAlignment(Pos.CENTER_LEFT);
    setTooltip(tooltip);
    status.bind(BindingUtil.createObjectBinding(itemProperty(), OrderStatusRow::getStatusForCell));
    stateIcon.orderStatusProperty().bind(status);
    // The text is looked up by enum name, for example key "FILLED" for FILLED.
    // ResourceBundle.getString throws MissingResourceException if a key is absent.
    textProperty().bind(BindingUtil.createObjectBinding(stateIcon.stateProperty(), state -> resourceBundle.getString(state.name())));
  }

  @Override
  protected void updateItem(OrderStatusRow orderStatusRow, boolean empty) {
    super.updateItem(orderStatusRow, empty);
    if (!empty && null != orderStatusRow) {
      // The reject reason comes from getOrderStatus, while the icon and text use getStatusForCell.
      final String rejectReason = orderStatusRow.getOrderStatus().getRejectReason();
      if (StringUtil.isPresent(rejectReason)) {
        // A single tooltip instance is reused and only its text changes per item.
        tooltip.setText(rejectReason);
        setTooltip(tooltip);
      } else {
        setTooltip(null);
      }
    }
  }

}
