package com.cylania.ui.orderEntry.table;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.util.ListUtil;
import com.cylania.util.NumericFindingMode;

import java.util.Collections;
import java.util.List;

/**
 * Maps prices onto pixel offsets for the visible strikes of one expiration, one cell per strike.
 */
public class OptionExpirationRange {
	private final OptionExpiration optionExpiration;
	private final List<OptionStrike> visibleStrikes;
	private final double lowestPrice;
	private final double highestPrice;
	private final List<PixelOffsetMapping> pixelOffsetMappings;
	private final int indexClosestToStockPrice;

	public OptionExpirationRange(final OptionExpiration optionExpiration, final List<OptionStrike> visibleStrikes, final int indexClosestToStockPrice) {
		super();
		this.optionExpiration = optionExpiration;
		this.visibleStrikes = Collections.unmodifiableList(visibleStrikes);
		// Two or more strikes give one mapping per strike, so mapping index i lines up with strike
		// index i.
		this.pixelOffsetMappings = PixelOffsetMappingUtil.createMappings(visibleStrikes);
		this.indexClosestToStockPrice = indexClosestToStockPrice;
		
		// A single strike gives no mappings, so the range becomes 0 up to that strike. An empty
		// list throws here on get(0).
		if(pixelOffsetMappings.isEmpty()) {
			final OptionStrike soleStrike = visibleStrikes.get(0);
			this.lowestPrice = 0D;
			this.highestPrice = soleStrike.getStrikePrice();
		} else {
			this.lowestPrice = pixelOffsetMappings.get(0).getLowerPrice();
			this.highestPrice = ListUtil.getLast(pixelOffsetMappings).getUpperPrice();
		}
	}
	public OptionExpiration getOptionExpiration() {
		return optionExpiration;
	}
	public List<OptionStrike> getVisibleStrikes() {
		return visibleStrikes;
	}
	
	public double priceToPixelOffsetByCellSize(final double price, final double cellSize) {
		return priceToPixelOffsetByCellSize(price, cellSize, false);
	}
	/**
	 * Prices outside the range give an infinity. With invert the offset is measured from the far
	 * end, so below-range maps to +infinity.
	 */
	public double priceToPixelOffsetByCellSize(final double price, final double cellSize, final boolean invert) {
		if (price < this.lowestPrice) {
			// price is lower than our range, so bound it at the bottom of our range
			return invert ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY;
		} else if (price > this.highestPrice) {
			// price is higher than our range, so bound it at the top of our range
			return invert ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
		}
		
		
		if(pixelOffsetMappings.isEmpty()) {
			// a single strike has no mappings; as below a mapping's strike, scale the price across the
			// first half of the cell, so the strike sits in the cell's middle
			final double singleOffset = (price - this.lowestPrice) / (this.highestPrice - this.lowestPrice) * cellSize * 0.5D;
			return invert ? cellSize - singleOffset : singleOffset;
		}
		// within our range, find the closest strike
		final int index = NumericFindingMode.CLOSEST.findIndex(visibleStrikes, price, OptionExpiration.STRIKE_FINDER);
		if(index < 0) {
			return Double.NaN;
		}
		final PixelOffsetMapping mapping = pixelOffsetMappings.get(index);
		// Each earlier strike takes up one full cell. Index 2 with cell size 20 starts at 40, then
		// the offset within the mapping is added.
		final double baseOffset = index * cellSize;
		final double priceOffset = mapping.priceToPixelOffsetByCellSize(price, cellSize);
		final double result = baseOffset + priceOffset;
		if(invert) {
			// The total height is cellSize times the strike count; 3 strikes of 20 give 60, so 50
			// becomes 10.
			return (cellSize * visibleStrikes.size()) - result;
		} else {
			return result;
		}
	}
	public double getLowestPrice() {
		return lowestPrice;
	}
	public double getHighestPrice() {
		return highestPrice;
	}
	public List<PixelOffsetMapping> getPixelOffsetMappings() {
		return pixelOffsetMappings;
	}
	public int getIndexClosestToStockPrice() {
		return indexClosestToStockPrice;
	}
}
