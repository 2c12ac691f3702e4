/*
 * Price field for an order entry's limit price. It binds its order entry to the controller's and
 * sets the controller's shared pricing state to locked whenever the user focuses the field or a
 * price arrives through updatePrice.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import javafx.event.Event;

public abstract class BaseLimitPriceInputField extends OrderEntryPriceInputField
{
    private final OrderEntryPricingState orderEntryPricingState;

    public BaseLimitPriceInputField(PropertyAdapter<OrderEntry, Double> priceAdapter,
                                    OrderEntryController orderEntryController)
    {
        super(priceAdapter);

        this.orderEntryPricingState = orderEntryController.getOrderEntryPricingState();
        this.orderEntry.bind(orderEntryController.orderEntryProperty());

        // Focusing is enough to lock, so the flag is already set before any value is typed.
        addEventHandler(StepperInputEvent.FOCUS_GAINED, event -> onFocus(event));
    }

    // any input will lock the limit price
    @Override
    protected void updatePrice(double price)
    {
        // Locking happens before the parent applies the price.
        lockLimitPrice();
        super.updatePrice(price);
    }

    protected void onFocus(Event event)
    {
        lockLimitPrice();
    }

    protected void lockLimitPrice()
    {
        this.orderEntryPricingState.setLimitPriceLocked(true);
    }
}
