/*
 * Abstract base for trackers that follow one order entry and its leg array and fire an event when
 * either changes. setOrderEntry tears down the old entry, stores the new one, sets it up, then
 * calls orderEntryChanged. setup points a BouleArrayObserver at the legs, so later additions and
 * removals reach setupLegs or tearDownLegs and then legsAdded or legsRemoved. Subclasses supply
 * the per-leg wiring; by default each hook only calls trigger.
 */
package com.cylania.ui.orderEntry;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.manager.BaseChangedEventer;

import java.util.List;

public abstract class BaseOrderEntryChangedTracker<E extends Event> extends BaseChangedEventer<E> {
	private OrderEntry orderEntry;

	public BaseOrderEntryChangedTracker(Key propertyKey) {
		super(propertyKey);
	}
	
	public OrderEntry getOrderEntry() {
		return orderEntry;
	}

	/**
	 * Teardown runs while the old entry is still stored, so tearDown and tearDownLegs can read its
	 * legs. Passing null only tears down, yet orderEntryChanged still fires.
	 */
	public void setOrderEntry(OrderEntry orderEntry) {
		
		if( null != this.orderEntry ) {
			this.tearDown();
		}
		
		this.orderEntry = orderEntry;
		
		if( null != this.orderEntry ) {
			this.setup();
		}
		
		this.orderEntryChanged();
	}
	
	/**
	 * Announces a replaced entry; subclasses may note what changed before triggering.
	 */
	protected void orderEntryChanged() {
		trigger();
	}
	
	protected void legsAdded() {
		trigger();
	}
	
	protected void legsRemoved() {
		trigger();
	}
	
	protected void setup() {
		BouleArray<OrderEntryLeg> legs = orderEntry.getLegs();
		arrayObserver.setSource(legs);
		setupLegs(legs);
	}
	
	protected abstract void setupLegs( Iterable<OrderEntryLeg> legs );
	
	protected void tearDown() {
		BouleArray<OrderEntryLeg> legs = orderEntry.getLegs();
		arrayObserver.setSource(null);
		tearDownLegs(legs);
	}
	
	protected abstract void tearDownLegs( Iterable<OrderEntryLeg> legs );

	/**
	 * Must stay declared above arrayObserver: field initializers run in textual order, and
	 * swapping them would hand the observer a null callback.
	 */
	private final BouleArrayObserver.Callback<OrderEntryLeg> arrayCallback = new BouleArrayObserver.Callback<OrderEntryLeg>() {

		@Override
		public void removedItems(List<OrderEntryLeg> items, int startIndex,
				int endIndex) {
			tearDownLegs(items);
			legsRemoved();
		}

		@Override
		public void addedItems(List<OrderEntryLeg> items, int startIndex,
				int endIndex) {
			setupLegs(items);
			legsAdded();
		}
		
	};

	private final BouleArrayObserver<OrderEntryLeg> arrayObserver = new BouleArrayObserver<OrderEntryLeg>(arrayCallback);
		
}
