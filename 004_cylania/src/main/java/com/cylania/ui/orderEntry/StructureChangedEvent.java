package com.cylania.ui.orderEntry;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.trade.model.OrderEntry;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Holds the entry as it was when the event was created; it may be null.
 */
public class StructureChangedEvent extends Event {
	
	public static enum Property implements Key {changed};
	
	/**
	 * What changed since the previous event: the entry was replaced, a leg was added or removed, a
	 * leg's security, quantity or action changed, or the order type changed.
	 */
	public static enum ChangeType {OrderEntry, LegAdded, LegRemoved, Security, Quantity, Action, OrderType}
	
	private final OrderEntry orderEntry;
	private final Set<ChangeType> changeTypes;
	
	public StructureChangedEvent(Object source, OrderEntry orderEntry) {
		this(source, orderEntry, Collections.<ChangeType>emptySet());
	}
	
	public StructureChangedEvent(Object source, OrderEntry orderEntry, Set<ChangeType> changeTypes) {
		super(source, Property.changed);
		
		this.orderEntry = orderEntry;
		this.changeTypes = changeTypes.isEmpty() ? Collections.<ChangeType>emptySet()
				: Collections.unmodifiableSet(EnumSet.copyOf(changeTypes));
	}
	
	/**
	 * Empty when the event tells nothing about what changed.
	 */
	public Set<ChangeType> getChangeTypes() {
		return changeTypes;
	}
	
	public OrderEntry getOrderEntry() {
		return orderEntry;
	}
	

}
