/*
 * Copies best bid and ask prices and sizes from a Quote record onto the cached quote; prices are
 * read as doubles, sizes as longs, and any other field, such as the symbol, is ignored.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.trade.model.Quote;

import java.util.List;

public class QuoteSchema extends AbstractQuoteEventSchema {
	public QuoteSchema(List<String> orderedFieldNames) {
		super("Quote", orderedFieldNames);
	}

	@Override
	public void updateQuote(Quote quote, int valueIndex, String fieldName, SourceArrayHelper values) {
		switch (fieldName) {
			case ("bidPrice"): quote.setBid(      values.getDouble(valueIndex)); break;
			case ("bidSize"):  quote.setBidSize(  values.getLong(valueIndex)); break;
			case ("askPrice"):  quote.setAsk(      values.getDouble(valueIndex)); break;
			case ("askSize"):   quote.setAskSize(  values.getLong(valueIndex)); break;
		}
	}
}
