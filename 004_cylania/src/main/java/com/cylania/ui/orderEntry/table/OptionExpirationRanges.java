/*
 * Holds the per-expiration strike ranges for the table in order, together with a row count
 * supplied by the caller, and lets callers iterate over them or index into them.
 */
package com.cylania.ui.orderEntry.table;

import com.cylania.trade.model.OptionStrike;

import java.util.Iterator;
import java.util.List;

public class OptionExpirationRanges implements Iterable<OptionExpirationRange> {
	private final List<OptionExpirationRange> expirationRanges;
	private final int maxRowCount;
	/**
	 * Keeps the given list itself rather than a copy, so later changes to that list show through
	 * here.
	 */
	public OptionExpirationRanges(final List<OptionExpirationRange> expirationRanges, final int maxRowCount) {
		super();
		this.expirationRanges = expirationRanges;
		this.maxRowCount = maxRowCount;
	}
	
	@Override
	public Iterator<OptionExpirationRange> iterator() {
		return expirationRanges.iterator();
	}
	public List<OptionExpirationRange> getExpirationRanges() {
		return expirationRanges;
	}
	public int getMaxRowCount() {
		return maxRowCount;
	}
	public int size() {
		return this.expirationRanges.size();
	}
	public OptionExpirationRange get(final int i) {
		return expirationRanges.get(i);
	}
	/**
	 * Index i follows the list's order, and an out-of-range i fails in the list's get.
	 */
	public List<OptionStrike> getVisibleStrikesAt(final int i) {
		return get(i).getVisibleStrikes();
	}
}
