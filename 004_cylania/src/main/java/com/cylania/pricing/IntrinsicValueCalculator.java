/*
 * Computes the intrinsic value of a security at a spot price, and what closing an entry or a list
 * of entries there would bring. A list's per-entry values are summed through Cost.adjust starting
 * from zero, so an empty list yields Cost.ZERO.
 */
package com.cylania.pricing;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

public class IntrinsicValueCalculator {
	private IntrinsicValueCalculator() {

	}

	public static Cost closingIntrinsicValueAtPrice(List<? extends SecurityEntry> securityEntries, double spotPrice) {
		Cost intrinsicValue = Cost.ZERO;

		for (SecurityEntry securityEntry : securityEntries) {
			intrinsicValue = intrinsicValue.adjust(closingIntrinsicValueAtPrice(securityEntry, spotPrice));
		}

		return intrinsicValue;
	}

	public static Cost closingIntrinsicValueAtPrice(SecurityEntry securityEntry, double spotPrice) {
		// An entry without a position type contributes nothing to the total.
		if (null == securityEntry.getPositionType()) {
			return Cost.ZERO;
		}

		double quantity = securityEntry.getDeliverableQuantity();
		double value = quantity * intrinsicValueAtPrice(securityEntry.getSecurity(), spotPrice);
		// Closing a short entry means paying out its value, hence a debit; closing a long entry
		// receives it as a credit.
		if (securityEntry.isShort()) {
			return Cost.debit(value);
		} else {
			return Cost.credit(value);
		}
	}

	public static double intrinsicValueAtPrice(Security security, double spotPrice) {
		// A NaN spot throws here so that it cannot spread silently into a cost.
		if (Double.isNaN(spotPrice)) {
			throw new IllegalArgumentException("Spot price is NaN");
		}

		// An underlying-like security is worth the spot price itself.
		if (security.getAssetType().isUnderlyingLike()) {
			return spotPrice;
		} else if (security.getCallOrPut().isCall() && spotPrice > security.getStrikePrice()) {
			return spotPrice - security.getStrikePrice(); // call intrinsic

		} else if (security.getCallOrPut().isPut() && spotPrice < security.getStrikePrice()) {
			return security.getStrikePrice() - spotPrice; // put intrinsic
		}

		// At or out of the money there is no intrinsic value, e.g. a call with strike 100 at spot
		// 100 gives 0.
		return 0;
	}
}
