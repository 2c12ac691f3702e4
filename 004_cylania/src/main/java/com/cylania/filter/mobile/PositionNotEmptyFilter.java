/*
 * Accepts an underlying's position entries only when they are not empty. The reset method does
 * nothing because the filter keeps no state.
 */
package com.cylania.filter.mobile;

import com.cylania.filter.Filter;
import com.cylania.trade.model.UnderlyingPositionEntries;

public class PositionNotEmptyFilter extends Filter<UnderlyingPositionEntries> {

	@Override
	public boolean isAcceptable(UnderlyingPositionEntries item) {
		return !item.isEmpty();
	}

	@Override
	public void reset() {
	}

}
