/*
 * A field for the order entry's stopTriggerPrice: the arrows step the price with the manager's
 * price step helper. Every price update, arrow press or focus gain calls lockLimitPrice first.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;

import javafx.event.ActionEvent;
import javafx.event.Event;

public class StopLimitPriceInputField extends OrderEntryPriceInputField {
	
	/**
	 * Field initializers run after super(...), so the inherited orderEntryController is read from
	 * the already built superclass.
	 */
	protected final OrderEntryPriceStepHelper priceStepHelper = orderEntryController.getOrderEntryManager().getPriceStepHelper();
	
	public StopLimitPriceInputField() {
		super(new PropertyAdapter<>(
			null,
			"stopTriggerPrice",
			OrderEntry.Property.stopTriggerPrice,
			OrderEntry::getStopTriggerPrice,
			OrderEntry::setStopTriggerPrice
		));
		
		addEventHandler(StepperInputEvent.FOCUS_GAINED, (event)->onFocus(event));
	}

	@Override
	protected void handleUpButton(ActionEvent event) {
		// The adapter's current value must be non-null here; lockLimitPrice runs once inside
		// updatePrice and again afterwards.
		updatePrice(priceStepHelper.increment(priceAdapter.getValue().doubleValue()));
		lockLimitPrice();
	}

	@Override
	protected void handleDownButton(ActionEvent event) {
		updatePrice(priceStepHelper.decrement(priceAdapter.getValue().doubleValue()));
		lockLimitPrice();
	}
	
	protected void onFocus(Event event) {
		lockLimitPrice();
	}
	
	@Override
	protected void updatePrice(double price) {
		lockLimitPrice();
		super.updatePrice(price);
	}

}
