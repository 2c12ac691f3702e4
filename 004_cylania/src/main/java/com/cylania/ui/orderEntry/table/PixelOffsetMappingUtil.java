/*
 * Builds one PixelOffsetMapping per strike, giving each strike a price band that
 * OptionExpirationRange uses to turn prices into pixel offsets across a row of equal cells. Inner
 * strikes take their bounds from NumberUtil.mid with each neighbour; the two end strikes have only
 * one neighbour, so they reuse that gap on both sides.
 */
package com.cylania.ui.orderEntry.table;

import com.cylania.trade.model.OptionStrike;
import com.cylania.util.ListUtil;
import com.cylania.util.NumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PixelOffsetMappingUtil {
	private PixelOffsetMappingUtil() {
		super();
	}

	/**
	 * With fewer than two strikes an end strike has no neighbour to size its band, so an empty
	 * list comes back and OptionExpirationRange handles the single strike on its own. Output index
	 * matches input index, which lookups by strike index rely on.
	 */
	public static List<PixelOffsetMapping> createMappings(final List<OptionStrike> optionStrikes) {
		if((!ListUtil.isPresent(optionStrikes)) || optionStrikes.size() < 2) {
			// fewer than two strikes give no mappings
			return Collections.emptyList();
		}

		final List<PixelOffsetMapping> result = new ArrayList<PixelOffsetMapping>(optionStrikes.size());

		for(int i = 0; i < optionStrikes.size(); i++) {
			final OptionStrike optionStrike = optionStrikes.get(i);
			final OptionStrike previousOptionStrike = i > 0 ? optionStrikes.get(i - 1) : null;
			final OptionStrike nextOptionStrike = (i < optionStrikes.size() - 1) ? optionStrikes.get(i + 1) : null;
			final PixelOffsetMapping mapping = createMapping(previousOptionStrike, optionStrike, nextOptionStrike);
			result.add(mapping);
		}

		return result;
	}

	/**
	 * Throws when both neighbours are null, a case createMappings avoids by requiring two strikes.
	 * For strikes 100, 105 and 115, the first gets half of 5 on each side, so 97.5 to 102.5, and
	 * the last gets half of 10, so 110 to 120.
	 */
	public static PixelOffsetMapping createMapping(final OptionStrike previousOptionStrike, final OptionStrike optionStrike, final OptionStrike nextOptionStrike) {
		if(null == previousOptionStrike && null == nextOptionStrike) {
			throw new IllegalStateException();
		}
		
		if (null == previousOptionStrike) {
			// first element
			final double priceWidth = nextOptionStrike.getStrikePrice() - optionStrike.getStrikePrice();
			final double halfPriceWidth = priceWidth / 2D;
			final double lowerPrice = optionStrike.getStrikePrice() - halfPriceWidth;
			final double upperPrice = optionStrike.getStrikePrice() + halfPriceWidth;
			return new PixelOffsetMapping(optionStrike, lowerPrice, upperPrice);
		} else if (null == nextOptionStrike) {
			// last element
			final double priceWidth = optionStrike.getStrikePrice() - previousOptionStrike.getStrikePrice();
			final double halfPriceWidth = priceWidth / 2D;
			final double lowerPrice = optionStrike.getStrikePrice() - halfPriceWidth;
			final double upperPrice = optionStrike.getStrikePrice() + halfPriceWidth;
			return new PixelOffsetMapping(optionStrike, lowerPrice, upperPrice);
		} else {
			// conventional new mapping
			final double lowerPrice = NumberUtil.mid(previousOptionStrike.getStrikePrice(), optionStrike.getStrikePrice());
			final double upperPrice = NumberUtil.mid(optionStrike.getStrikePrice(), nextOptionStrike.getStrikePrice());
			return new PixelOffsetMapping(optionStrike, lowerPrice, upperPrice);
		}
	}
}
