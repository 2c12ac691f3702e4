/*
 * Holds the currently selected legs of the order entry that StructureChangedTracker owns, and
 * fires a selection event whenever that set changes. Selection is by object identity, so equal but
 * distinct legs are selected separately. Each structure event prunes selected legs no longer in
 * the entry. select, toggle and deselect refuse legs outside the current entry.
 */
package com.cylania.ui.orderEntry;

import com.cylania.boule.Observer;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.manager.BaseChangedEventer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryLegSelectionTracker extends BaseChangedEventer<OrderEntryLegSelectionEvent> {

	private final StructureChangedTracker structureChangedTracker;
	
	/**
	 * Used as an identity set: each leg maps to itself and only the keys matter.
	 */
	private final IdentityHashMap<OrderEntryLeg, OrderEntryLeg> selectedLegs
		= new IdentityHashMap<OrderEntryLeg, OrderEntryLeg>( 4 );

	@Inject
	public OrderEntryLegSelectionTracker( StructureChangedTracker structureChangedTracker )	{
		super( OrderEntryLegSelectionEvent.Property.changed );
		
		this.structureChangedTracker = structureChangedTracker;
		
		// Registered once in the constructor, so every structure event, including a replaced or
		// cleared entry, reaches handleStructureChanged.
		structureChangedTracker.addObserver(new Observer<StructureChangedEvent>(){
			@Override
			public void observe(StructureChangedEvent event) {
				handleStructureChanged();
			}
		});
	}

	@Override
	protected OrderEntryLegSelectionEvent createEvent() {
		// Passes the live key set, which the event only wraps in an unmodifiable view, so the
		// event reflects later selection changes.
		return new OrderEntryLegSelectionEvent( this, selectedLegs.keySet() );
	}
	
	protected void handleStructureChanged() {
		OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
		
		// With no entry or an empty one, the whole selection is dropped and one event fires; if
		// nothing was selected, nothing fires.
		if( null == orderEntry || orderEntry.isEmpty() ) {
			if( !selectedLegs.isEmpty() ) {
				selectedLegs.clear();
				this.trigger();
			}
			return;
		}
		
		// The leg check uses identity, like the selection itself.
		Set<OrderEntryLeg> legs = Collections.newSetFromMap( new IdentityHashMap<OrderEntryLeg, Boolean>() );
		legs.addAll( orderEntry.getLegs() );
		
		boolean changed = false;
		// we can't remove items while iterating over the set.
		List<OrderEntryLeg> legsToRemove = new ArrayList<OrderEntryLeg>(4);
		
		// Example: selection {A, B} with legs {B, C} removes only A and fires one event.
		for( OrderEntryLeg currentSelected : selectedLegs.keySet() ) {
			if( !legs.contains( currentSelected ) ) {
				legsToRemove.add(currentSelected);
				changed = true;
			}
		}
		
		for( OrderEntryLeg leg : legsToRemove ) {
			selectedLegs.remove(leg);
		}
		
		if( changed ) trigger();
	}
	
	// any attempts to change the selection will fail 
	// if the structure tracker doesn't yet have an order entry.
	
	public boolean toggle( OrderEntryLeg leg ) {
		// Returns false without firing for no entry, a null leg or a leg outside the entry;
		// otherwise it flips the leg and fires.
		OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
		if( null == orderEntry || null == leg 
			|| orderEntry.isEmpty()
			|| !orderEntry.getLegs().contains(leg) 
			) {
			return false;
		}
				
		if( selectedLegs.containsKey(leg) ) {
			selectedLegs.remove(leg);
		}
		else {
			selectedLegs.put(leg, leg);
		}		
		
		trigger();
		return true;
	}
	
	public boolean select( OrderEntryLeg leg ) {
		OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
		if( null == orderEntry || null == leg 
			|| orderEntry.isEmpty()
			|| !orderEntry.getLegs().contains(leg) 
			) {
			return false;
		}

		// put returns null only for a leg not yet selected, so reselecting returns false and fires
		// nothing.
		boolean result = selectedLegs.put(leg, leg) == null;
		if( result ) {
			trigger();
		}
		return result;
	}
	
	public boolean deselect( OrderEntryLeg leg ) {
		OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
		if( null == orderEntry || null == leg 
			|| orderEntry.isEmpty()
			|| !orderEntry.getLegs().contains(leg) 
			) {
			return false;
		}
		
		boolean result = (null != selectedLegs.remove(leg));
		if( result ) {
			trigger();
		}
		return result;
	}
	
	public boolean isSelected( OrderEntryLeg leg ) {
		if( null == leg ) return false;
		
		return selectedLegs.containsKey(leg);
	}
	
	public boolean isEmpty() {
		return selectedLegs.isEmpty();
	}
	public int size() { return this.selectedLegs.size(); }
	
	public boolean clear() {
		// Returns whether anything was cleared; unlike select, it needs no entry.
		if( this.selectedLegs.isEmpty() ) return false;
		
		selectedLegs.clear();
		this.trigger();
		return true;
	}
	
	public Collection<OrderEntryLeg> getSelectedLegs() {
		return Collections.unmodifiableCollection(
				this.selectedLegs.keySet());
	}	

}
