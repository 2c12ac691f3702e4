/*
 * Holds one security entry with its indicator type, expiration position and price position, all
 * fixed at construction. Instances sort by price position, so a sorted list runs from lowest to
 * highest.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.trade.model.OffscreenIndicatorType;
import com.cylania.trade.model.SecurityEntry;

public class OffscreenIndicatorMeta implements Comparable<OffscreenIndicatorMeta> {
	private final SecurityEntry securityEntry;
	private final double expirationPosition;
	private final OffscreenIndicatorType indicatorType;
	private final double pricePosition;

	public OffscreenIndicatorMeta(SecurityEntry securityEntry, double expirationPosition, double pricePosition) {
		this.securityEntry = securityEntry;
		// The indicator type is derived from the entry once, here, rather than on each read.
		this.indicatorType = OffscreenIndicatorType.determineType(securityEntry);
		this.expirationPosition = expirationPosition;
		this.pricePosition = pricePosition;
	}

	@Override
	public int compareTo(OffscreenIndicatorMeta o) {
		// Double.compare puts NaN after every number and treats -0.0 as less than 0.0.
		return Double.compare(getPricePosition(), o.getPricePosition());
	}

	public SecurityEntry getSecurityEntry() {
		return securityEntry;
	}

	public OffscreenIndicatorType getIndicatorType() {
		return indicatorType;
	}

	public double getExpirationPosition() {
		return expirationPosition;
	}

	public double getPricePosition() {
		return pricePosition;
	}
}
