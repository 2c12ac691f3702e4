package com.cylania.desktop.trade.event;

import javafx.event.Event;
import javafx.event.EventType;

public class ProTableScrollEvent extends Event {
    /**
     * There is a single event type, and the event carries no payload.
     */
    public final static EventType<ProTableScrollEvent> ANY = new EventType<>("PRO_TABLE_SCROLL");

    public ProTableScrollEvent() {
        super(ANY);
    }
}
