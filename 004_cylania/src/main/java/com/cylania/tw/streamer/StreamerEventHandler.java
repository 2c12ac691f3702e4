/*
 * Joins an observer of StreamerEvent with the one streamer event type it handles.
 */
package com.cylania.tw.streamer;

import com.cylania.boule.Observer;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.StreamerEvent;

public interface StreamerEventHandler extends Observer<StreamerEvent> {
    TwWebSocketStreamer.EventType getEventType();
}
