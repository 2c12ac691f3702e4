/*
 * Classifies a security entry into an offscreen indicator kind by its runtime type, and keeps a
 * pseudo-class helper over all four constants for styling.
 */
package com.cylania.desktop.trade.model;

import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.SecurityEntry;

import com.cylania.javafx.util.EnumPseudoClassHelper;

public enum OffscreenIndicatorType {
	BUY,
	SELL,
	WORKING,
	POSITION;
	
	public static final EnumPseudoClassHelper<OffscreenIndicatorType> HELPER = new EnumPseudoClassHelper<>(OffscreenIndicatorType.class, values());
	
	public static OffscreenIndicatorType determineType(SecurityEntry item) {
		// The checks run in this order, so an entry matching several types gets the first kind;
		// order-entry legs are BUY only when LONG and SELL otherwise, while a null or unmatched
		// item yields null.
		if (item instanceof OrderEntryLeg) {
			if (item.getPositionType() == PositionType.LONG) {
				return BUY;
			}
			return SELL;
		}
		if (item instanceof OrderStatusLeg) {
			return WORKING;
		}
		if (item instanceof PositionEntry) {
			return POSITION;
		}
		return null;
	}
}
