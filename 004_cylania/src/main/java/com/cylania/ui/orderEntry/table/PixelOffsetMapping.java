package com.cylania.ui.orderEntry.table;

import com.cylania.trade.model.OptionStrike;

/**
 * Splits one strike's cell in two halves: lowerPrice to the strike fills the first half, the
 * strike to upperPrice fills the second.
 */
public class PixelOffsetMapping {
	private final OptionStrike optionStrike;
	private final double strikePrice;
	/**
	 * The smallest price (LTE) our strike represents
	 */
	private final double lowerPrice;
	/**
	 * The largest price (GTE) our strike represents
	 */
	private final double upperPrice;
	/**
	 * The non-negative distance of the strike price to the lower price
	 */
	private final double lowerPriceWidth;
	/**
	 * The non-negative distance of the strike price to the upper price
	 */
	private final double upperPriceWidth;
	
	public PixelOffsetMapping(final OptionStrike optionStrike, final double lowerPrice, final double upperPrice) {
		// The priceWidth argument is never used by the four-argument constructor.
		this(optionStrike, lowerPrice, upperPrice, upperPrice - lowerPrice);
	}
	public PixelOffsetMapping(final OptionStrike optionStrike, final double lowerPrice, final double upperPrice, final double priceWidth) {
		this.optionStrike = optionStrike;
		this.lowerPrice = lowerPrice;
		this.upperPrice = upperPrice;
		this.strikePrice = optionStrike.getStrikePrice();
		this.lowerPriceWidth = strikePrice - lowerPrice;
		this.upperPriceWidth = upperPrice - strikePrice;
	}

	/**
	 * Lower 95, strike 100, upper 105, cell 20: price 97.5 gives 2.5 * 10 / 5 = 5, and 102.5 gives
	 * 10 + 5 = 15.
	 */
	public double priceToPixelOffsetByCellSize(final double price, final double cellSize) {
		if(price < lowerPrice) {
			return Double.NEGATIVE_INFINITY;
		} else if(price > upperPrice) {
			return Double.NEGATIVE_INFINITY;
		}

		// Each side of the strike maps onto half a cell, whatever its price width, so uneven
		// strike gaps still fill equal halves.
		final double halfCellSize = cellSize / 2D;
		
		if(price < strikePrice) {
			final double normalizedOffset = price - lowerPrice;
			return normalizedOffset * halfCellSize / lowerPriceWidth;
		} else if (price > strikePrice) {
			final double normalizedOffset = price - strikePrice;
			return halfCellSize + normalizedOffset * halfCellSize / upperPriceWidth;
		} else {
			// exactly on our strike price
			return halfCellSize;
		}
	}
	
	public OptionStrike getOptionStrike() {
		return optionStrike;
	}
	public double getLowerPrice() {
		return lowerPrice;
	}
	public double getUpperPrice() {
		return upperPrice;
	}
}
