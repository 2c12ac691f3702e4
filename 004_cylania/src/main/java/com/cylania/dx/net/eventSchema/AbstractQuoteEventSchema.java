/*
 * Applies flat arrays of feed values to cached quotes, where records sit back to back, each in the
 * schema's field order. The eventSymbol slot picks the cached quote, records for uncached symbols
 * are skipped, and a subclass maps each field onto the quote.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.dx.net.DXFeedStreamer;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.trade.model.Quote;

import java.util.List;
import java.util.Map;

public abstract class AbstractQuoteEventSchema extends EventSchema {
	public AbstractQuoteEventSchema(String eventName, List<String> orderedFieldNames) {
		super(orderedFieldNames, eventName);
	}

	public void updateQuotes(Map<String, Quote> symbolQuoteCache, SourceArrayHelper values) {
		final int fieldCount = orderedFieldNames.size();
		final int valuesLength = values.length();
		// With 4 fields and 12 values, offsets 0, 4 and 8 visit three records.
		for (int offset = 0; offset < valuesLength; offset += fieldCount) {
			final int symbolIndex = eventSymbolIndexOffset + offset;
			final String symbol = values.getString(symbolIndex);
			final Quote quote = symbolQuoteCache.get(symbol);
			if(null != quote) {
				for(int fieldIndex = 0; fieldIndex < fieldCount; ++fieldIndex) {
					final String fieldName = orderedFieldNames.get(fieldIndex);
					updateQuote(quote, offset + fieldIndex, fieldName, values);
				}
				// Receiving any record marks the quote subscribed.
				if(!quote.isSubscribed()) {
					quote.setSubscribed(true);
				}
			}
		}
	}

	@Override
	public DXFeedStreamer.DataServiceId getDataServiceId() {
		return DXFeedStreamer.DataServiceId.QUOTE_DATA;
	}

	public abstract void updateQuote(Quote quote, int valueIndex, String fieldName, SourceArrayHelper values);

}
