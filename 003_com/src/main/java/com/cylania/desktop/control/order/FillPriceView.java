/*
 * Shows the average fill cost of one order status under the title FILL and keeps it current as the
 * order fills. Setting orderStatus moves a fillSize subscription from the old status to the new
 * one, and each fill change reads the average fill cost into the price label again.
 */
package com.cylania.desktop.control.order;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.OrderStatus;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

public class FillPriceView
  extends PriceView {

  private final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty<>(this, "orderStatus");
  public OrderStatus getOrderStatus() {
    return orderStatus.get();
  }
  public ObjectProperty<OrderStatus> orderStatusProperty() {
    return orderStatus;
  }

  /**
   * Reads the view's current status rather than the event, so it reflects whichever status is set
   * now; a null status also clears the label's order.
   */
  private final Observer<ChangeEvent> fillObserver = event -> {
    final OrderStatus orderStatus = getOrderStatus();
    if (null == orderStatus) {
      priceLabel.setCost(null);
      priceLabel.setOrder(null);
    } else {
      priceLabel.setCost(orderStatus.getAverageFillCost());
    }
  };

  /**
   * Statuses are given only this wrapper, while fillObserver is held in a field so the wrapped
   * observer stays reachable as long as the view is.
   */
  private final WeakObserver<ChangeEvent> weakFillObserver = new WeakObserver(fillObserver);

  public FillPriceView() {
    super("FILL");

    getStyleClass().addAll("order-history-cost-text", "fill-price-view");

    orderStatus.addListener((ChangeListener<OrderStatus>) (observable, oldValue, newValue) -> {
      if (null != oldValue) {
        oldValue.removeObserver(OrderStatus.Property.fillSize, weakFillObserver);
      }
      if (null == newValue) {
        priceLabel.setCost(null);
        priceLabel.setOrder(null);
      } else {
        priceLabel.setCost(newValue.getAverageFillCost());
        priceLabel.setOrder(newValue);
        newValue.addObserver(OrderStatus.Property.fillSize, weakFillObserver);
      }
    });
  }
}
