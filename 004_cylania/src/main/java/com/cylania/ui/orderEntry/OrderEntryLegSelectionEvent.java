package com.cylania.ui.orderEntry;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.Collection;
import java.util.Collections;

public class OrderEntryLegSelectionEvent extends Event {

	public static enum Property implements Key {changed};

	private final Collection<OrderEntryLeg> selectedLegs;
	
	/**
	 * The view follows the tracker's live key set, so it shows later selection changes rather than
	 * a snapshot.
	 */
	public OrderEntryLegSelectionEvent(Object source, Collection<OrderEntryLeg> selectedLegs) {
		super(source, Property.changed);
		
		// the tracker keeps its selections in an IdentityHashMap, so
		// listeners only get an unmodifiable view of them.
		this.selectedLegs = Collections.unmodifiableCollection(selectedLegs);
	}
	
	public Collection<OrderEntryLeg> getSelectedLegs() {
		return selectedLegs;
	}
	
	public boolean contains( OrderEntryLeg leg ) {
		return selectedLegs.contains(leg);
	}

}
