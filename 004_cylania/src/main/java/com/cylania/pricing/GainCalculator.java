/*
 * Turns an initial cost into a profit or loss at a spot price. It adjusts that cost by the closing
 * intrinsic value of one or more entries, taken from IntrinsicValueCalculator. The collection form
 * copies the entries into a list and scales the intrinsic amount by an optional notional
 * multiplier.
 */
package com.cylania.pricing;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.SecurityEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GainCalculator {
	public static Cost calculate(List<? extends SecurityEntry> securityEntries, Cost initialCost, double spotPrice) {
		Cost intrinsicValue = IntrinsicValueCalculator.closingIntrinsicValueAtPrice(securityEntries, spotPrice);
		return initialCost.adjust(intrinsicValue);
	}

	public static Cost calculate(SecurityEntry securityEntry, Cost initialCost, double spotPrice) {
		Cost intrinsicValue = IntrinsicValueCalculator.closingIntrinsicValueAtPrice(securityEntry, spotPrice);
		return initialCost.adjust(intrinsicValue);
	}

	/**
	 * Like the list form, with the closing intrinsic value scaled by the underlying's notional
	 * multiplier.
	 */
	public static Cost calculate(Collection<? extends SecurityEntry> securityEntries, Cost initialCost, double spotPrice, Number notionalMultiplier) {
		Cost intrinsicValue = IntrinsicValueCalculator.closingIntrinsicValueAtPrice(new ArrayList<>(securityEntries), spotPrice);
		// A null multiplier leaves the intrinsic amount unscaled.
		double multiplier = null == notionalMultiplier ? 1 : notionalMultiplier.doubleValue();
		// When intrinsic value nets to nothing there is nothing to apply, so the initial cost is
		// returned as it is.
		if (null == intrinsicValue || CostEffect.NO_COST == intrinsicValue.getEffect()) {
			return initialCost;
		}
		// Direction stays in the effect while the magnitude is scaled, e.g. an intrinsic credit of
		// 50 with multiplier 10 adds a credit of 500.
		return initialCost.adjust(Math.abs(intrinsicValue.getValue() * multiplier), intrinsicValue.getEffect());
	}
}
