package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.Observer;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.ui.orderEntry.util.PriceStepConfigUtil;

import java.util.Collection;
import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Steps prices up and down by the configured amount.
 *
 */
@Singleton
public class OrderEntryPriceStepHelper {
	/**
	 * Supplies the current order entry and signals when its structure changes.
	 */
	private final StructureChangedTracker structureChangedTracker;
	
	/**
	 * The price step configuration for the current order entry.
	 */
	private PriceStepConfig stepConfig;
	
	@Inject
	public OrderEntryPriceStepHelper(
		final OrderEntryPricingState pricingState,
		final StructureChangedTracker structureChangedTracker
	) {
		this.structureChangedTracker = structureChangedTracker;
		
		// The tracker announces structure changes on the run loop, so the config is refreshed
		// there on each of them; it starts from the current entry.
		structureChangedTracker.addObserver(new Observer<StructureChangedEvent>() {
			@Override
			public void observe(StructureChangedEvent event) {
				update();
			}
		});
		update();
	}

	/**
	 * Recomputes the step config from the current entry; public so callers can refresh
	 * synchronously instead of waiting for the scheduled run.
	 */
	public void update() {
		OrderEntry entry = structureChangedTracker.getOrderEntry();
		stepConfig = PriceStepConfigUtil.determineConfig(entry);
	}

	/**
	 * Never returns null; a missing order entry yields no legs, which makes isComplexOrder false.
	 */
	private Collection<OrderEntryLeg> getLegs() {
		OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
		if (null == orderEntry) return Collections.emptyList();
		return orderEntry.getLegs();
	}
	
	/**
	 * Increments the specified value by the configured amount.
	 * @param value The value to increment.
	 * @return The incremented value.
	 */
	public double increment(double value) {
		// Complexity is re-evaluated on every call from the current legs, not cached with the step
		// config.
		return increment(value, isComplexOrder());
	}

	/**
	 * Delegates to the step config, which decides the step size from the value and the complexity
	 * flag.
	 */
	private double increment(double value, boolean tradeOptionsPrice) {
		value = stepConfig.increment(value, tradeOptionsPrice);
		return value;
	}
	
	/**
	 * Decrements the specified value by the configured amount.
	 * @param value The value to decrement.
	 * @return The decremented value.
	 */
	public double decrement(double value) {
		return decrement(value, isComplexOrder());
	}

	private double decrement(double value, boolean tradeOptionsPrice) {
		value = stepConfig.decrement(value, tradeOptionsPrice);
		return value;
	}

	/**
	 * Returns true if and only if the order has an underlying leg
	 * or more than one option leg.
	 * 
	 * @return true if and only if the order has an underlying leg
	 * or more than one option leg.
	 */
	private boolean isComplexOrder() {
		// A stock leg with a single option, or two or more option legs, count as complex; a lone
		// option or an empty entry does not.
		Collection<OrderEntryLeg> legs = getLegs();
		return 
				SecurityEntriesUtil.hasUnderlyingEntry(legs) ||
				SecurityEntriesUtil.getOptionEntries(legs).size() > 1;
	}
}
