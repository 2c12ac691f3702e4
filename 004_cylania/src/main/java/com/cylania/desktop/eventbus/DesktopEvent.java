/*
 * Event type carried by DesktopEventBus, keyed by a DesktopEventType.
 */
package com.cylania.desktop.eventbus;

import com.cylania.boule.Event;

public class DesktopEvent extends Event {
    public DesktopEvent( Object source, DesktopEventType key ) {
        super(source, key);
    }
}
