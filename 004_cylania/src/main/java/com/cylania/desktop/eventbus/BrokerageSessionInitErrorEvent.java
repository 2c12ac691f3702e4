/*
 * Event that carries an error message; the message is stored unchecked and may be null.
 */
package com.cylania.desktop.eventbus;

public class BrokerageSessionInitErrorEvent {
    private final String message;

    public BrokerageSessionInitErrorEvent( String message ) {
        this.message = message;
    }

    public String getMessage( ) { return message; }
}
