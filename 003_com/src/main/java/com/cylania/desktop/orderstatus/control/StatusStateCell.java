package com.cylania.desktop.orderstatus.control;

import com.cylania.trade.model.OrderStatus;

import javafx.geometry.Pos;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Tooltip;

import com.cylania.util.StringUtil;
import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiOrderStatus;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;

/**
 * Shows the order state as an icon plus text, with the reject reason as tooltip when present.
 */
public class StatusStateCell extends SimpleTableCell<OrderStatusRow> {

  /** The CSS class used to identify the cell. */
  private static final String CSS_CLASS = "order-history-state-cell";

  /** The icon that shows the state of the order. */
  private final OrderStatusStateIcon stateIcon = new OrderStatusStateIcon();

  /** The tooltip that shows the order's reject reason. */
  private final Tooltip tooltip = new Tooltip();

  /** The adapter that will bind to the state property and show its text value. */
  private final FxBouleAdapter<OrderStatus, StatusStateCell> adapter;

  public StatusStateCell(final SimpleTableColumn<OrderStatusRow> column) {
    this();
  }

  public StatusStateCell() {
    getStyleClass().add(CSS_CLASS);

    // Show the state icon before the entry's text.
    setGraphic(stateIcon);
    setContentDisplay(ContentDisplay.LEFT);
    setAlignment(Pos.CENTER_LEFT);

    setTooltip(tooltip);

    // Create the adapter that will bind the cell's text to the order state, and setup the FX properties.
    adapter = FxBoule.label(this, (UiBouleBaseField) UiOrderStatus.STATE_LONG);
  }

  @Override
  protected void updateItem(final OrderStatusRow row, final boolean empty) {
    super.updateItem(row, empty);

    // Empty rows drop their sources so the adapter and icon stop tracking the previous order.
    if ( empty || null == row) {
      adapter.setSource(null);
      stateIcon.setOrderStatus(null);

      setTooltip(null);

      return;
    }

    // The icon and text use the row's cell status, while the tooltip reads the reject reason from
    // the row's order status.
    final OrderStatus status = row.getStatusForCell();

    // Update the adapter to pull the state from the new order status.
    adapter.setSource(status);

    // Update the icon to show the state.
    stateIcon.setOrderStatus(status);

    // If the order status has an error, show that in a tooltip as well.
    final String error = row.getOrderStatus().getRejectReason();
    // A missing or blank reject reason removes the tooltip rather than showing an empty one.
    if (StringUtil.isPresent(error)) {
      tooltip.setText(error);
      setTooltip(tooltip);
    } else {
      setTooltip(null);
    }

  }

}
