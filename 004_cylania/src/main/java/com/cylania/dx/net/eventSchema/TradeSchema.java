/*
 * Copies the last trade price and size and the day's volume from a Trade record onto the cached
 * quote, ignoring other fields.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.trade.model.Quote;

import java.util.List;

public class TradeSchema extends AbstractQuoteEventSchema {
	public TradeSchema(List<String> orderedFieldNames) {
		super("Trade", orderedFieldNames);
	}

	@Override
	public void updateQuote(Quote quote, int valueIndex, String fieldName, SourceArrayHelper values) {
		switch (fieldName) {
			case ("price"):    quote.setLast(     values.getDouble(valueIndex)); break;
			// Volume comes from dayVolume, not from the per-trade size.
			case ("dayVolume"): quote.setVolume(   values.getLong(valueIndex)); break;
			case ("size"):     quote.setLastSize( values.getLong(valueIndex)); break;
		}
	}
}
