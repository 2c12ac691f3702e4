/*
 * JavaFX event with one event type, named CLOSE_POPUP under Event.ANY; ANY is the same object as
 * ACTION, so handlers registered for either one receive it.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import javafx.event.Event;
import javafx.event.EventType;

public class CloseAllStrategiesPopupEvent extends Event {
    public static final EventType<CloseAllStrategiesPopupEvent> ACTION = new EventType<>(Event.ANY, "CLOSE_POPUP");
    public static final EventType<CloseAllStrategiesPopupEvent> ANY = ACTION;

    public CloseAllStrategiesPopupEvent() {
        super(ACTION);
    }
}
