/*
 * Contract for the dxFeed streaming connection: start, stop, pause and reconnect it, reach the
 * underlying DXFeed, set the listener for decoded events, and watch connection state changes.
 */
package com.cylania.dxfeed;

import com.cylania.net.QuoteStreamer;
import com.cylania.net.SocketStateSupport;
import com.dxfeed.api.DXFeed;

public interface DxQuoteStreamer extends QuoteStreamer {
	interface ConnectionStateListener { void changed(SocketStateSupport.State state); }
	void start();
	void stop();
	void setDxFeedQdsListener(DxFeedQdsListener listener);
	DXFeed getDxFeed();

	void reconnect();
	void pause();
	boolean isClosed();

	ConnectionStateListener addConnectionStateListener(ConnectionStateListener listener);
	boolean removeConnectionStateListener(ConnectionStateListener listener);
}
