/*
 * Classifies a two-leg position as one of four vertical spread plays, using the first leg's
 * direction and option type, and returns null when the legs don't form a vertical.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

public class VerticalDetector extends AbstractDetector {
	@Override public int getNumberOfLegs() {return 2;}
	/**
	 * Reads only the first two entries, so the list needs at least two; any further entries are
	 * ignored.
	 */
	@Override public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
		SecurityEntry firstEntry = securityEntries.get(0);
		SecurityEntry lastEntry = securityEntries.get(1);
		if ((firstEntry.getCostEffect() == lastEntry.getCostEffect()) || (firstEntry.getCallOrPut() != lastEntry.getCallOrPut())) {
			return null; // Not the right pattern for a vertical
		}
		OptionType firstEntryCallOrPut = firstEntry.getCallOrPut();
		if (firstEntry.isLong()) {
			if (OptionType.CALL == firstEntryCallOrPut) {
				return StrategyPlay.VERTICAL_LONG_CALL;
			} else if (OptionType.PUT == firstEntryCallOrPut) {
				return StrategyPlay.VERTICAL_SHORT_PUT;
			}
		} else {
			if (OptionType.CALL == firstEntryCallOrPut) {
				return StrategyPlay.VERTICAL_SHORT_CALL;
			} else if (OptionType.PUT == firstEntryCallOrPut) {
				return StrategyPlay.VERTICAL_LONG_PUT;
			}
		}
		// Reached only when the shared option type is neither CALL nor PUT, such as null.
		return null;
	}
}
