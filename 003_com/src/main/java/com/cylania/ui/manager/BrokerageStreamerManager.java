/*
 * Exposes the connection state of the brokerage's account streamer to observers through the
 * Bouleable property key it declares.
 */
package com.cylania.ui.manager;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.net.SocketStateSupport;

/**
 * The brokerage's account streamer; its state is observable under {@link Property#streamerState}.
 */
public interface BrokerageStreamerManager extends Bouleable {
    enum Property implements Key {
        streamerState
    }

    /**
     * The current state; its changes are what observers of streamerState see.
     */
    SocketStateSupport.State getStreamerState();

    /**
     * Whether the streamer's connection is closed, so that it has to be reconnected.
     */
    boolean isClosed();
}
