/*
 * Contract for a streaming connection controller: connect, stop and reconnect return request
 * states, and the connection state is exposed as a read-only property.
 */
package com.cylania.desktop.manager;

import com.cylania.net.SocketStateSupport;
import com.cylania.util.RequestState;

import javafx.beans.property.ReadOnlyProperty;

public interface StreamerManager {
    RequestState connect();
    RequestState stop();

    RequestState reconnect();
    RequestState reconnect(RequestState.CompleteListener stopListener);

    boolean isConnected();

    ReadOnlyProperty<SocketStateSupport.State> streamerStateProperty();

    /**
     * Reads the current value from streamerStateProperty(), so implementers supply only the
     * property.
     */
    default SocketStateSupport.State getStreamerState()
    {
        return streamerStateProperty().getValue();
    };

    boolean isExplicitCloseRequested();
}
