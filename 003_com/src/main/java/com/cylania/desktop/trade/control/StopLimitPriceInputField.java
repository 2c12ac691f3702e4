/*
 * A limit price field that edits an order's stop trigger price through a PropertyAdapter over
 * OrderEntry's getter and setter. Stepping asks the order entry manager's price step helper for
 * the next price from the current value, stores it, and then calls lockLimitPrice.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;

public class StopLimitPriceInputField extends BaseLimitPriceInputField {

  protected final OrderEntryPriceStepHelper priceStepHelper;

  public StopLimitPriceInputField(final OrderEntryController orderEntryController) {
    super(new PropertyAdapter<>(null, "stopTriggerPrice", OrderEntry.Property.stopTriggerPrice,
        OrderEntry::getStopTriggerPrice, OrderEntry::setStopTriggerPrice), orderEntryController);
    priceStepHelper = orderEntryController.getOrderEntryManager().getPriceStepHelper();
  }

  @Override
  protected void increment(final int multiple) {
    // multiple is ignored and the step comes from the helper; every step, up or down, ends by
    // calling lockLimitPrice.
    updatePrice(priceStepHelper.increment(priceAdapter.getValue()));
    lockLimitPrice();
  }

  @Override
  protected void decrement(final int multiple) {
    updatePrice(priceStepHelper.decrement(priceAdapter.getValue()));
    lockLimitPrice();
  }
}
