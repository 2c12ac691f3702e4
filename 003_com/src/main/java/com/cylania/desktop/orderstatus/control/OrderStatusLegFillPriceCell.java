package com.cylania.desktop.orderstatus.control;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.OrderFill;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.ContentDisplay;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;

/**
 * A table cell that shows the fill price of the order leg.
 */
public class OrderStatusLegFillPriceCell extends SimpleTableCell<OrderStatusRow> {

  /**
   * The order status leg that the cell should pull data from. Will be pulled from the "orderStatusLeg" property of the leg
   * row data object that this is showing data for.
   */
  private final ObjectProperty<OrderStatusLeg> orderStatusLeg = new SimpleObjectProperty<>();

  /**
   * A strong reference to the observer is kept in a field so the weak wrapper stays alive as long
   * as this cell does.
   */
  private final Observer<ArrayEvent<OrderFill>> handleFillChange = this::handleFillChange;
  private final WeakObserver<ArrayEvent<OrderFill>> weakHandleFillChange = new WeakObserver<>(handleFillChange);

  public OrderStatusLegFillPriceCell(final SimpleTableColumn<OrderStatusRow> column) {
    setContentDisplay(ContentDisplay.TEXT_ONLY);

    // Moves the fill observer from the old leg to the new one so a reused cell never reacts to
    // fills of a leg it no longer shows.
    orderStatusLeg.addListener((observable, oldValue, newValue) -> {
      if (null != oldValue) {
        oldValue.getFills().removeArrayObserver(weakHandleFillChange);
      }

      if (null == newValue) {
        setText(null);
      } else {
        // Register before formatting so changes are tracked from the moment the current price is
        // shown.
        newValue.getFills().addArrayObserver(weakHandleFillChange);

        formatFillPrice(newValue);
      }
    });

    // The leg follows the cell's item, so setting the leg directly while bound fails under JavaFX
    // binding rules.
    orderStatusLeg.bind(BindingUtil.createObjectBinding(
        itemProperty(),
        OrderStatusRow::getOrderStatusLeg));
  }

  /**
   * Re-renders the average fill price of the current leg whenever its fill list changes.
   */
  private void handleFillChange(final ArrayEvent<OrderFill> event) {
    final OrderStatusLeg leg = getOrderStatusLeg();
    if (null == leg) {
      return;
    }

    formatFillPrice(leg);
  }

  private void formatFillPrice(OrderStatusLeg leg) {
    final double averagePrice = averageFillPrice(leg);
    setText(Double.isNaN(averagePrice) ? null : QuotePriceFormatter.format(averagePrice, leg.getSecurity()));
  }

  /**
   * The fills' prices weighted by their quantities; NaN without fills.
   */
  static double averageFillPrice(OrderStatusLeg leg) {
    double quantity = 0;
    double value = 0;
    if (null != leg.getFills()) {
      for (OrderFill fill : leg.getFills()) {
        quantity += fill.getQuantity();
        value += fill.getPrice() * fill.getQuantity();
      }
    }
    return quantity > 0 ? value / quantity : Double.NaN;
  }

  /*****************************************************************************
   * Properties
   ****************************************************************************/

  /** @return The order status leg that the cell should pull data from. Will be pulled from the "orderStatusLeg" property
   * of the leg row data object that this is showing data for. */
  public OrderStatusLeg getOrderStatusLeg() {
    return orderStatusLeg.get();
  }

  /** The order status leg that the cell should pull data from. Will be pulled from the "orderStatusLeg" property of the
   * leg row data object that this is showing data for. */
  public ObjectProperty<OrderStatusLeg> orderStatusLegProperty() {
    return orderStatusLeg;
  }

  /** The order status leg that the cell should pull data from. Will be pulled from the "orderStatusLeg" property of the
   * leg row data object that this is showing data for. */
  public void setOrderStatusLeg(final OrderStatusLeg orderStatusLeg) {
    this.orderStatusLeg.set(orderStatusLeg);
  }

}
