/*
 * Defines the contract for controlling the quote streamer: connect, reconnect, pause and close,
 * plus its observable state and whether quotes are delayed.
 */
package com.cylania.tw.ui;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.net.SocketStateSupport;

/**
 * Connects the quote streamer for the trading session.
 */
public interface TwQuoteStreamerManager extends Bouleable {

    /**
     * The key under which changes to the streamer state are reported.
     */
    enum Property implements Key {
        streamerState
    }

    void connect();

    void reconnect();

    /**
     * Stops streaming but keeps the session, so reconnect can resume.
     */
    void pause();

    /**
     * Ends streaming entirely, unlike pause.
     */
    void close();

    SocketStateSupport.State getStreamerState();

    /**
     * True when quotes are delayed for the user.
     */
    boolean isDelayed();
}
