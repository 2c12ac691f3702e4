/*
 * Turns flat arrays of candle values into a list of new CandleEvent objects, one per record, where
 * each record spans as many values as there are field names and the names give each slot its
 * meaning. Unlike the quote schemas it builds fresh events instead of updating cached state, and
 * it reports the time-series data service.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.dx.model.CandleEvent;
import com.cylania.dx.model.EventFlags;
import com.cylania.dx.net.DXFeedStreamer;
import com.cylania.mapping.SourceArrayHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CandleSchema extends EventSchema {
	public CandleSchema(List<String> orderedFieldNames) {
		super(orderedFieldNames, "Candle");
	}

	public List<CandleEvent> createCandleEvents(SourceArrayHelper values) {
		final int fieldCount = orderedFieldNames.size();
		final int valuesLength = values.length();
		final List<CandleEvent> events = new ArrayList<>();
		// Each pass builds one complete candle; a values array of length zero yields an empty
		// list.
		for (int offset = 0; offset < valuesLength; offset += fieldCount) {
			final CandleEvent candle = new CandleEvent();
			for(int fieldIndex = 0; fieldIndex < fieldCount; ++fieldIndex) {
				final String fieldName = orderedFieldNames.get(fieldIndex);
				updateCandle(candle, offset + fieldIndex, fieldName, values);
			}
			events.add(candle);
		}
		return events;
	}

	/**
	 * Field names with no case, and eventTime, leave the candle unchanged, so the schema may list
	 * fields the candle does not store.
	 */
	private void updateCandle(CandleEvent candle, int valueIndex, String fieldName, SourceArrayHelper values) {
		switch (fieldName) {
			case ("eventSymbol"):   candle.setEventSymbol(     values.getString(valueIndex)); break;
			case ("eventTime"):  break;
			case ("eventFlags"):
				candle.setEventFlags(EventFlags.of(values.getInt(valueIndex)));
				break;
			case ("index"):     candle.setIndex(            values.getLong(valueIndex)); break;
			case ("count"):     candle.setCount(            values.getLong(valueIndex)); break;
			case ("open"):      candle.setOpen(             values.getDouble(valueIndex)); break;
			case ("high"):      candle.setHigh(             values.getDouble(valueIndex)); break;
			case ("low"):       candle.setLow(              values.getDouble(valueIndex)); break;
			case ("close"):     candle.setClose(            values.getDouble(valueIndex)); break;
			case ("volume"):     candle.setVolume(         values.getLong(valueIndex)); break;
			case ("vwap"):     candle.setVwap(         values.getDouble(valueIndex)); break;
			case ("bidVolume"):  candle.setBidVolume(        values.getLong(valueIndex)); break;
			case ("askVolume"):   candle.setAskVolume(       values.getLong(valueIndex)); break;
			case ("sequence"):   candle.setSequence(         values.getLong(valueIndex)); break;
			case ("eventId"):   candle.setEventId(         values.getLong(valueIndex)); break;
			// The long is handed to Date, which takes milliseconds since the epoch.
			case ("time"):   {
				final long time = values.getLong(valueIndex);
				candle.setTime(new Date(time));
				break;
			}
		}
	}

	/**
	 * Candle data goes to the time-series service rather than the quote-data service.
	 */
	@Override
	public DXFeedStreamer.DataServiceId getDataServiceId() {
		return DXFeedStreamer.DataServiceId.TIME_SERIES_DATA;
	}
}
