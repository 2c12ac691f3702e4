/*
 * Base for schemas describing a flat feed value array: an event name, the ordered field names, and
 * where eventSymbol sits within each record.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.dx.net.DXFeedStreamer;

import java.util.List;

public abstract class EventSchema {
	protected final String eventName;
	public static final String EVENT_SYMBOL = "eventSymbol";
	protected final List<String> orderedFieldNames;
	protected final int eventSymbolIndexOffset;

	public EventSchema(List<String> orderedFieldNames, String eventName) {
		this.orderedFieldNames = orderedFieldNames;
		this.eventName = eventName;
		this.eventSymbolIndexOffset = findEventSymbolIndex(orderedFieldNames);
	}

	/**
	 * Runs once at construction; a field list without eventSymbol makes the constructor throw, so
	 * every schema must include that field.
	 */
	protected static int findEventSymbolIndex(List<String> orderedFieldNames) {
		for(int i = 0; i < orderedFieldNames.size(); ++i) {
			final String fieldName = orderedFieldNames.get(i);
			if(EVENT_SYMBOL.equals(fieldName)) {
				return i;
			}
		}
		throw new IllegalStateException("Failed to find eventSymbol index");
	}

	public String getFieldName(int index) {
		return orderedFieldNames.get(index);
	}

	public abstract DXFeedStreamer.DataServiceId getDataServiceId();
}
