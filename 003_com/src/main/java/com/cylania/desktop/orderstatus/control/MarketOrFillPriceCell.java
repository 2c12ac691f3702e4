package com.cylania.desktop.orderstatus.control;

import javax.inject.Inject;
import com.cylania.desktop.control.order.MarketOrFillPriceView;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;

import javafx.scene.control.Tooltip;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;

/**
 * A table cell that shows the market made / fill price for the order.
 * <p/>
 * If the order was rejected, shows the rejection reason as text and tooltip instead.
 */
public class MarketOrFillPriceCell extends SimpleTableCell<OrderStatusRow> {

  /** The view that handles formatting the order's market made / fill price. */
  private final MarketOrFillPriceView priceView;

  @Inject
  public MarketOrFillPriceCell(final MarketOrFillPriceView priceView) {
    this.priceView = priceView;
  }

  /*****************************************************************************
   * {@link SimpleTableCell} implementation
   ****************************************************************************/

  @Override
  protected void updateItem(final OrderStatusRow row,
                            final boolean empty) {
    super.updateItem(row, empty);

    // Clear text and tooltip first so a reused cell never keeps the reject reason of a previously
    // shown rejected order.
    setText(null);
    setTooltip(null);

    if (null != row && !empty) {
      final OrderStatus status = row.getStatusForCell();
      // A row with no status for this cell shows nothing, and the price view is detached from any
      // earlier status.
      if (null == status) {
        priceView.setOrderStatus(null);
        setGraphic(null);
        return;
      }

      // If the order was rejected, show the reject reason instead of a price.
      if (status.getState() == OrderStatusState.REJECTED) {
        setText(status.getRejectReason());
        setTooltip(new Tooltip(status.getRejectReason()));

        // Detach the price view so it stops showing a status that is no longer displayed.
        priceView.setOrderStatus(null);
        setGraphic(null);
      } else {
        setText(null);
        priceView.setOrderStatus(status);
        setGraphic(priceView);
      }
    } else {
      setGraphic(null);

      // Empty or null rows also release the status held by the reused price view.
      priceView.setOrderStatus(null);
    }
  }
}
