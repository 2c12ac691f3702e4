/*
 * An Event that carries a payload from the streamer: the source and the streamer event type go to
 * the base Event, and getData returns the payload.
 */
package com.cylania.tw.net.event;

import com.cylania.boule.Event;
import com.cylania.mapping.SourceHelper;
import com.cylania.tw.net.TwWebSocketStreamer;

public class StreamerEvent extends Event {
    private final SourceHelper data;

    public StreamerEvent(Object source, TwWebSocketStreamer.EventType streamerEventType, SourceHelper data) {
        super(source, streamerEventType);
        this.data = data;
    }

    public SourceHelper getData() {
        return data;
    }
}
