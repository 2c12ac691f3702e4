/*
 * Computes extrinsic value for orders and for single positions. For an order, it adjusts the total
 * limit cost by the legs' closing intrinsic value at the underlying's mid-or-last price. For a
 * position, it subtracts intrinsic value from a given leg price, floors the result at zero and
 * credits it for the deliverable quantity.
 */
package com.cylania.pricing;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExtrinsicValueService {

	@Inject
	public ExtrinsicValueService() {
	}

	public Cost calcExtrinsicValueForOrderEntry(OrderEntry orderEntry, Quote underlyingQuote) {
		List<OrderEntryLeg> optionEntries = SecurityEntriesUtil.getOptionEntries(orderEntry.getLegs());
		// An order with no option legs has no extrinsic value, so it returns null rather than a
		// zero cost.
		if (optionEntries.isEmpty()) {
			return null;
		}

		Cost totalLimitCost = orderEntry.getTotalLimitCost();

		if (Double.isNaN(underlyingQuote.getMidOrLast()) || null == totalLimitCost) {
			return null;
		}

		return GainCalculator.calculate(orderEntry.getLegs(), totalLimitCost, underlyingQuote.getMidOrLast());
	}

	public static Cost extrinsicCostForPositionEntry(PositionEntry positionEntry, double spotPrice, double legPrice) {
		if (positionEntry.isStock()) {
			return Cost.ZERO;
		}

		double extrinsicValue = extrinsicValueAtPrice(positionEntry.getSecurity(), spotPrice, legPrice);

		// The floored per-unit value is reported as a credit covering the whole deliverable
		// quantity.
		return Cost.credit(extrinsicValue * positionEntry.getDeliverableQuantity());
	}

	// price - intrinsic, never below zero
	public static double extrinsicValueAtPrice(Security security, double spotPrice, double legPrice) {
		double intrinsicValue = IntrinsicValueCalculator.intrinsicValueAtPrice(security, spotPrice);
		// Example: a call with strike 100 at spot 105 has intrinsic value 5, so a leg price of 4
		// gives 0 instead of -1.
		if (legPrice < intrinsicValue) {
			return 0;
		}

		return legPrice - intrinsicValue;
	}
}
