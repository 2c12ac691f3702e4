/*
 * An Event with a key and, for initialization errors, an InitError and a message to show. The
 * short constructor leaves both null, so only error events carry them.
 */
package com.cylania.tw.ui.manager;

import com.cylania.boule.Event;
import com.cylania.boule.Key;

/**
 * A step of the trading session's life, keyed by a TwSessionManager.Property. Initialization
 * errors carry what failed and a message to show.
 */
public class TwSessionEvent extends Event {

    public enum InitError {
        /**
         * No auth token on the session.
         */
        SESSION_TOKEN_MISSING,
        /**
         * The quote streamer token could not be fetched.
         */
        STREAMER_TOKEN,
        /**
         * The accounts could not be loaded.
         */
        ACCOUNTS,
        /**
         * The customer has no accounts.
         */
        NO_ACCOUNTS
    }

    private final InitError initError;
    private final String message;

    public TwSessionEvent(Object source, Key key) {
        this(source, key, null, null);
    }

    /**
     * TwSessionManager.triggerInitError builds error events this way, always with the
     * sessionInitializationError key.
     */
    public TwSessionEvent(Object source, Key key, InitError initError, String message) {
        super(source, key);
        this.initError = initError;
        this.message = message;
    }

    public InitError getInitError() {
        return initError;
    }

    public String getMessage() {
        return message;
    }
}
