/*
 * Renders one order status leg as a compact pill that can serve as a cell renderer. Each item is
 * handed to an order-status adapter, and a partial-fill quantity field is wired to that adapter so
 * it shows the filled amount against the total.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.desktop.trade.model.OrderStatusLegAdapter;
import com.cylania.trade.model.OrderStatusLeg;

import com.cylania.javafx.control.CellRenderer;

public class MiniOrderStatusLegView extends SecurityEntryActionPillView<OrderStatusLeg> implements CellRenderer<OrderStatusLeg> {
  public MiniOrderStatusLegView() {
    super(
        new OrderStatusLegAdapter(null),
        new PartialFillQuantityField()
    );

    getStyleClass().add("mini-order-status-leg");
    // Both casts hold because the superclass was just given these exact instances.
    OrderStatusLegAdapter adapter = (OrderStatusLegAdapter)securityEntryAdapter;
    PartialFillQuantityField partialFill = (PartialFillQuantityField) quantityField;
    partialFill.initFields(adapter);
  }

  @Override
  public void setUpRenderer() {

  }

  @Override
  public OrderStatusLeg getItem() {
    return securityEntryAdapter.getEntry();
  }

  @Override
  public void updateItem(int index, OrderStatusLeg item) {
    securityEntryAdapter.setEntry(item);

  }

  @Override
  public void tearDownRenderer() {
    // Clearing the entry stops the adapter from referring to a leg after the cell is released.
    securityEntryAdapter.setEntry(null);
  }
}
