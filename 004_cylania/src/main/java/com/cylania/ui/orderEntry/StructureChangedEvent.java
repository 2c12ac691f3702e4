package com.cylania.ui.orderEntry;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.trade.model.OrderEntry;

/**
 * Holds the entry as it was when the event was created; it may be null.
 */
public class StructureChangedEvent extends Event {
	
	public static enum Property implements Key {changed};
	
	private final OrderEntry orderEntry;
	
	public StructureChangedEvent(Object source, OrderEntry orderEntry) {
		super(source, Property.changed);
		
		this.orderEntry = orderEntry;
	}
	
	public OrderEntry getOrderEntry() {
		return orderEntry;
	}
	

}
