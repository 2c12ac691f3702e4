/*
 * Shows an order entry leg as a pill, with an in-the-money badge placed beside the option's
 * call/put and days-to-expiration labels. The leg lives in the inherited security-entry property.
 * The leg accessors and the cell renderer methods all read and write that one property. The badge
 * follows the leg's security through a binding and also holds the underlying price exposed here.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.trade.model.OrderEntryLeg;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;

import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class OrderLegPillView extends SecurityEntryActionPillView.OrderEntryLegView implements CellRenderer<OrderEntryLeg> {
  private final SecurityPillItmBadge itmBadge;
  
  public OrderLegPillView() {
    // Without a quantity field argument, the quantity is shown read-only.
    this(new ReadOnlyQuantityField());
  }

  public OrderLegPillView(QuantityField quantityField) {
    super(quantityField);
    this.itmBadge = new SecurityPillItmBadge();

    NodeUtil.addStyleClass(
        this,
        "order-leg-pill"
    );
    // Through this binding the badge tracks the security of every leg set later, including the
    // null set on tear-down.
    itmBadge.securityProperty().bind(securityProperty());
  }
  @Override
  protected void layoutOptions(InsetsHelper helper, double x, double height) {
    super.layoutOptions(helper, x, height);

    // The badge is placed after the superclass has positioned the labels, because its position is
    // taken from theirs.
    itmBadge.layoutInParent(
        callOrPutLabel,
        daysToExpirationLabel
    );
  }

  public OrderEntryLeg getOrderEntryLeg() {
    return securityEntryProperty().get();
  }

  public ObjectProperty<OrderEntryLeg> orderEntryLegProperty() {
    return securityEntryProperty();
  }

  public void setOrderEntryLeg(OrderEntryLeg orderEntryLeg) {
    securityEntryProperty().set(orderEntryLeg);
  }
  
  @Override
  public void setUpRenderer() {

  }

  @Override
  public OrderEntryLeg getItem() {
    return getOrderEntryLeg();
  }

  @Override
  public void updateItem(int index, OrderEntryLeg item) {
    setOrderEntryLeg(item);
  }

  @Override
  public void tearDownRenderer() {
    // Setting null releases the leg when the renderer is torn down.
    setOrderEntryLeg(null);
  }

  public double getUnderlyingPrice() {
    return itmBadge.getUnderlyingPrice();
  }

  public DoubleProperty underlyingPriceProperty() {
    return itmBadge.underlyingPriceProperty();
  }

  public void setUnderlyingPrice(double underlyingPrice) {
    itmBadge.setUnderlyingPrice(underlyingPrice);
  }
  
}
