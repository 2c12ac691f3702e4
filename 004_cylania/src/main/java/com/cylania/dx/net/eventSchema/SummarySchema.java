/*
 * Copies the day's open, high and low and the previous day's close from a Summary record onto the
 * cached quote.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.trade.model.Quote;

import java.util.List;

public class SummarySchema extends AbstractQuoteEventSchema {
	public SummarySchema(List<String> orderedFieldNames) {
		super("Summary", orderedFieldNames);
	}

	@Override
	public void updateQuote(Quote quote, int valueIndex, String fieldName, SourceArrayHelper values) {
		switch (fieldName) {
			case ("dayOpenPrice"):
				quote.setOpen(      values.getDouble(valueIndex));
				break;
			case ("dayHighPrice"):
				quote.setHigh(      values.getDouble(valueIndex));
				break;
			case ("dayLowPrice"):
				quote.setLow(       values.getDouble(valueIndex));
				break;
			case ("prevDayClosePrice"):
				final double prevDayClosePrice = values.getDouble(valueIndex);
				// A NaN previous close is dropped so the quote keeps the close it already had;
				// open, high and low are written even when NaN.
				if(!Double.isNaN(prevDayClosePrice)) {
					quote.setClose(  prevDayClosePrice);
				}
				break;
		}
	}
}
