/*
 * Event pairing a batch of raw feed values with the schema describing their layout, so an observer
 * can pass the data to that schema for decoding.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.mapping.SourceArrayHelper;

public class DataEvent extends Event {
	private final EventSchema eventSchema;
	private final SourceArrayHelper data;

	public DataEvent(Object source, Key key, EventSchema eventSchema, SourceArrayHelper data) {
		super(source, key);
		this.eventSchema = eventSchema;
		this.data = data;
	}

	public EventSchema getEventSchema() {
		return eventSchema;
	}

	public SourceArrayHelper getData() {
		return data;
	}
}
