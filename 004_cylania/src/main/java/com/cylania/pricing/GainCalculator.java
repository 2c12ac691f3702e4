package com.cylania.pricing;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

public class GainCalculator {
	/**
	 * Combined result is the opening cost adjusted by the closing intrinsic value of every entry
	 * at spot.
	 */
	public static Cost calculate(List<? extends SecurityEntry> securityEntries, Cost initialCost, double spotPrice) {
		Cost intrinsicValue = IntrinsicValueCalculator.closingIntrinsicValueAtPrice(securityEntries, spotPrice);
		return initialCost.adjust(intrinsicValue);
	}

	/**
	 * Same as the list form for a single entry.
	 */
	public static Cost calculate(SecurityEntry securityEntry, Cost initialCost, double spotPrice) {
		Cost intrinsicValue = IntrinsicValueCalculator.closingIntrinsicValueAtPrice(securityEntry, spotPrice);
		return initialCost.adjust(intrinsicValue);
	}
}
