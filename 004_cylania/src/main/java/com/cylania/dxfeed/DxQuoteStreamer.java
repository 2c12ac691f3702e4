/*
 * Contract for the dxFeed streaming connection: lifecycle calls, access to the DXFeed, the event
 * listener set through setDxFeedQdsListener, and a connection-state callback.
 */
package com.cylania.dxfeed;

import com.cylania.net.QuoteStreamer;
import com.cylania.net.SocketStateSupport;
import com.dxfeed.api.DXFeed;

public interface DxQuoteStreamer extends QuoteStreamer {

    void start();
    void stop();
    void setDxFeedQdsListener(DxFeedQdsListener dxfeedListener);
    DXFeed getDxFeed();
    void reconnect();
    void pause();
    boolean isClosed();
    interface ConnectionStateListener {
        void changed(SocketStateSupport.State current);
    }
    /**
     * No-op listener, for use where a ConnectionStateListener is required but no reaction is
     * wanted.
     */
    ConnectionStateListener DUMMY_LISTENER = current -> {};
    void setConnectionStateListener(ConnectionStateListener connectionStateChanged);
}
