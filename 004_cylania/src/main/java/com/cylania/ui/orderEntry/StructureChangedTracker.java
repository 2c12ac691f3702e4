package com.cylania.ui.orderEntry;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Fires after leg security, quantity, action or order type changes, merged by ScheduleOnce into
 * one deferred event.
 */
@Singleton
public class StructureChangedTracker
	extends BaseOrderEntryChangedTracker<StructureChangedEvent> 
{
	
	@Inject
	public StructureChangedTracker( RunLoop runLoop ) {
		super( StructureChangedEvent.Property.changed );
		
		// triggerRunnable is a field initializer, so it is already set when the constructor body
		// runs.
		scheduleOnce = new ScheduleOnce( runLoop, triggerRunnable );
	}

	@Override
	protected StructureChangedEvent createEvent() {
		return new StructureChangedEvent( this, getOrderEntry() );
	}
	
	private final ScheduleOnce scheduleOnce;
	
	private final Observer<ChangeEvent> legPropertyChanged = new Observer<ChangeEvent>() {
		@Override
		public void observe(ChangeEvent event) {
			trigger();	
		}
	};
	
	private final Runnable triggerRunnable = new Runnable() {
		@Override
		public void run() {
			superTrigger();
		}
	};
	
	/**
	 * Lets the runnable reach the base trigger, since trigger() is overridden to defer.
	 */
	private void superTrigger() {
		super.trigger();
	}
	
	/**
	 * Every trigger, including the base class's own calls, is deferred to the run loop.
	 */
	@Override
	public void trigger() {
		scheduleOnce.schedule();
	}
	
	@Override
	protected void setup() {
		super.setup();
		// Added after super.setup(), since it needs the entry that setOrderEntry has just
		// assigned.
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
