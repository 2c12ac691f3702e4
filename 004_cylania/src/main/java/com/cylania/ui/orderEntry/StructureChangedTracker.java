/*
 * Fires a StructureChangedEvent when the entry is replaced, legs are added or removed, a leg's
 * security, quantity or action changes, or the entry's order type changes. Each source records a
 * ChangeType in changeTypes and calls trigger, which here only schedules ScheduleOnce on the run
 * loop. When that runs, the inherited trigger fires and createEvent takes the recorded types.
 */
package com.cylania.ui.orderEntry;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.EnumSet;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StructureChangedTracker
	extends BaseOrderEntryChangedTracker<StructureChangedEvent> 
{
	
	@Inject
	public StructureChangedTracker( RunLoop runLoop ) {
		super( StructureChangedEvent.Property.changed );
		
		// triggerRunnable is already set here, because field initializers run after super returns
		// and before this line.
		scheduleOnce = new ScheduleOnce( runLoop, triggerRunnable );
	}

	/**
	 * Hands the changes gathered since the last event to the new one and starts gathering anew.
	 */
	@Override
	protected StructureChangedEvent createEvent() {
		final StructureChangedEvent event = new StructureChangedEvent( this, getOrderEntry(), changeTypes );
		changeTypes.clear();
		return event;
	}
	
	private final ScheduleOnce scheduleOnce;
	/**
	 * What changed since the last event; merged changes fire as one event.
	 */
	private final EnumSet<StructureChangedEvent.ChangeType> changeTypes = EnumSet.noneOf(StructureChangedEvent.ChangeType.class);
	
	private final Observer<ChangeEvent> legPropertyChanged = new Observer<ChangeEvent>() {
		@Override
		public void observe(ChangeEvent event) {
			// One observer serves the entry's orderType and three properties on each leg, so the
			// event key picks the ChangeType; an unmatched key still triggers with no type added.
			if (OrderEntry.Property.orderType == event.getKey()) {
				changeTypes.add(StructureChangedEvent.ChangeType.OrderType);
			} else if (OrderEntryLeg.Property.security == event.getKey()) {
				changeTypes.add(StructureChangedEvent.ChangeType.Security);
			} else if (OrderEntryLeg.Property.quantity == event.getKey()) {
				changeTypes.add(StructureChangedEvent.ChangeType.Quantity);
			} else if (OrderEntryLeg.Property.action == event.getKey()) {
				changeTypes.add(StructureChangedEvent.ChangeType.Action);
			}
			trigger();	
		}
	};
	
	@Override
	protected void orderEntryChanged() {
		changeTypes.add(StructureChangedEvent.ChangeType.OrderEntry);
		trigger();
	}
	
	@Override
	protected void legsAdded() {
		changeTypes.add(StructureChangedEvent.ChangeType.LegAdded);
		trigger();
	}
	
	@Override
	protected void legsRemoved() {
		changeTypes.add(StructureChangedEvent.ChangeType.LegRemoved);
		trigger();
	}
	
	private final Runnable triggerRunnable = new Runnable() {
		@Override
		public void run() {
			superTrigger();
		}
	};
	
	/**
	 * Lets triggerRunnable reach the inherited trigger, since the overridden one only reschedules.
	 */
	private void superTrigger() {
		super.trigger();
	}
	
	@Override
	public void trigger() {
		// Every trigger call, including those from the base class hooks, goes through the schedule
		// here.
		scheduleOnce.schedule();
	}
	
	@Override
	protected void setup() {
		super.setup();
		// Added after super.setup, once the entry is stored; tearDown removes it while the old
		// entry is still set.
		this.getOrderEntry().addObserver(OrderEntry.Property.orderType, legPropertyChanged);
	}
	
	@Override
	protected void tearDown() {
		super.tearDown();
		this.getOrderEntry().removeObserver(OrderEntry.Property.orderType, legPropertyChanged);
	}

	@Override
	protected void setupLegs(Iterable<OrderEntryLeg> legs) {
		for( OrderEntryLeg leg : legs ) {
			leg.addObserver( OrderEntryLeg.Property.security, legPropertyChanged );
			leg.addObserver( OrderEntryLeg.Property.quantity, legPropertyChanged );
			leg.addObserver( OrderEntryLeg.Property.action, legPropertyChanged );
		}
	}

	@Override
	protected void tearDownLegs(Iterable<OrderEntryLeg> legs) {
		for( OrderEntryLeg leg : legs ) {
			leg.removeObserver( OrderEntryLeg.Property.security, legPropertyChanged );
			leg.removeObserver( OrderEntryLeg.Property.quantity, legPropertyChanged );
			leg.removeObserver( OrderEntryLeg.Property.action, legPropertyChanged );
		}
	}

}
