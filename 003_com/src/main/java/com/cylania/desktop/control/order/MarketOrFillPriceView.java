/*
 * Shows either the live market price or the fill price of one order status, chosen by the order's
 * state, and hides itself when neither applies. A single orderStatus property is bound into both
 * child views. A state observer on the current status reruns updateVisibleState whenever the state
 * changes or a different status is set.
 */
package com.cylania.desktop.control.order;

import javax.inject.Inject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.OrderStatus;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

import com.cylania.javafx.control.IfPane;

public class MarketOrFillPriceView
  extends IfPane {

  private final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty<>(this, "orderStatus");

  private final MarketPriceView marketPriceView;
  private final FillPriceView fillPriceView = new FillPriceView();

  @Inject
  public MarketOrFillPriceView(MarketPriceView marketPriceView) {
    this.marketPriceView = marketPriceView;
    setThenNode(marketPriceView);
    setElseNode(fillPriceView);

    getStyleClass().add("market-or-fill-price-view");

    // Both children follow this view's property through bindings, so callers set the status here
    // only.
    marketPriceView.orderStatusProperty().bind(orderStatus);
    fillPriceView.orderStatusProperty().bind(orderStatus);

    // The pane starts hidden until a status is set and its state has been checked.
    setVisible(false);
    orderStatus.addListener((ChangeListener<OrderStatus>) (observable, oldValue, newValue) -> {
      if (oldValue != null) {
        oldValue.removeObserver(OrderStatus.Property.state, weakStateObserver);
      }
      if (newValue != null) {
        newValue.addObserver(OrderStatus.Property.state, weakStateObserver);
      }
      updateVisibleState();
    });
  }

  /**
   * Field initializers run before the constructor body, so weakStateObserver already exists when
   * the listener registered in the constructor first fires.
   */
  private final Observer<ChangeEvent> stateObserver = event -> {
    updateVisibleState();
  };
  private final WeakObserver<ChangeEvent> weakStateObserver = new WeakObserver<>(stateObserver);

  private void updateVisibleState() {
    final OrderStatus orderStatus = getOrderStatus();
    if (null == orderStatus) {
      setVisible(false);
    } else {
      // Submitted, pending and working orders set the condition true, which pairs with the market
      // view registered as the then-node; filled orders set it false for the fill view, and every
      // other state hides the pane.
      switch (orderStatus.getState()) {
        case SUBMITTED:
        case PENDING:
        case WORKING:
          setVisible(true);
          setCondition(true);
          break;
        case FILLED:
          setVisible(true);
          setCondition(false);
          break;
        default:
          setVisible(false);
          break;
      }
    }
  }

  public OrderStatus
    getOrderStatus() {
    return orderStatus.get();
  }
  public ObjectProperty<OrderStatus> orderStatusProperty() {
    return orderStatus;
  }
  public void setOrderStatus(final OrderStatus orderStatus) {
    this.orderStatus.set(orderStatus);
  }
}
