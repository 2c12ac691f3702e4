/*
 * Price field bound to an order entry's limitPrice, with stepper buttons, arrow keys and letter
 * shortcuts routed to OrderEntryMutationHelper. A stepper click, focus gain or price update first
 * calls lockLimitPrice. The field is disabled whenever the order is a market order or the entry is
 * empty.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;

import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.scene.input.KeyEvent;

public class LimitPriceInputField extends OrderEntryPriceInputField {
	
	private final OrderEntryMutationHelper orderEntryMutationHelper;
	
	public LimitPriceInputField() {
		super( new PropertyAdapter<>( null, "limitPrice", OrderEntry.Property.limitPrice, OrderEntry::getLimitPrice, OrderEntry::setLimitPrice ) );
		this.orderEntryMutationHelper = orderEntryController.getOrderEntryMutationHelper();
		
		disableProperty().bind( Bindings.createBooleanBinding(() -> orderEntryController.isMarketOrder() || orderEntryController.isOrderEntryEmpty(), orderEntryController.marketOrderProperty(), orderEntryController.orderEntryEmptyProperty() ) );
		// Turning disabled because of a market order shows "MKT". Any other change, including
		// re-enabling or disabling for an empty entry, rebuilds the text through setPriceFromText.
		disableProperty().addListener((ChangeListener<Boolean>)(obs, oldValue, newValue) -> {
			if( newValue && orderEntryController.isMarketOrder() )
				setText( "MKT" );
			else
				setPriceFromText();
		});
		
		addEventHandler( StepperInputEvent.FOCUS_GAINED, this::onFocus );
		// Registered as a filter, so these keys are handled before the field's own key handlers
		// see them.
		addEventFilter( KeyEvent.KEY_PRESSED, (e) -> {
			switch( e.getCode() ) {
			case UP:
				// Shift doubles the step: Shift+Up increments the limit price twice before the
				// text is refreshed.
				changePriceByShortcut( e, orderEntryMutationHelper::incrementLimitPrice );
				break;
			case DOWN:
				changePriceByShortcut( e, orderEntryMutationHelper::decrementLimitPrice );
				break;
			case D:
				changeOrderTypeByShortcut( e, OrderType.NET_DEBIT);
				break;
			case C:
				changeOrderTypeByShortcut( e, OrderType.NET_CREDIT);
				break;
			// Only Shift+Enter is consumed; a plain Enter goes on to the field.
			case ENTER:
				if( e.isShiftDown() ) {
					orderEntryController.showReviewOrder();
					e.consume();
				}
			default:
				break;
			}
		});
	}
	
	private void changeOrderTypeByShortcut( KeyEvent e, OrderType orderType ) {
		OrderEntry orderEntry = orderEntryController.getOrderEntry();
		// With no entry or a single-leg order nothing changes and the key is left unconsumed, so
		// it reaches the field unhandled.
		if( null == orderEntry || orderEntry.isSingleLeg() )
			return;
		orderEntry.setOrderType(orderType);
		e.consume();
	}
	
	private void changePriceByShortcut( KeyEvent e, Runnable runnable ) {
		runnable.run();
		if( e.isShiftDown() )
			runnable.run();
		// The text is refreshed from the adapter's value after the mutation helper has moved the
		// price.
		updatePriceField( priceAdapter.getValue().doubleValue() );
		e.consume();
	}
	
	@Override
	protected void handleUpButton(ActionEvent e) {
		orderEntryMutationHelper.incrementLimitPrice();
		lockLimitPrice();
	}
	
	@Override
	protected void handleDownButton(ActionEvent e) {
		orderEntryMutationHelper.decrementLimitPrice();
		lockLimitPrice();
	}
	
	protected void onFocus( Event evt ) {
		lockLimitPrice();
	}
	
	@Override
	protected void updatePrice(double price) {
		// Locks first, then lets the base class apply the price.
		lockLimitPrice();
		super.updatePrice(price);
	}
	
}
