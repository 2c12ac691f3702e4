/*
 * Desktop event of type BrokerageSessionInitError that carries a message string for its observers.
 */
package com.cylania.desktop.eventbus;

public class BrokerageSessionInitErrorEvent extends DesktopEvent {
    private final String message;

    public BrokerageSessionInitErrorEvent(final Object source, final String message) {
        super(source, DesktopEventType.BrokerageSessionInitError);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
