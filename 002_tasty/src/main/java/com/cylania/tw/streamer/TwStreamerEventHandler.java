package com.cylania.tw.streamer;

import com.cylania.tw.net.TwSession;
import com.cylania.tw.net.TwWebSocketStreamer;

/**
 * A handler of one type of account streamer message; the streamer manager registers every one it
 * is given with the streamer.
 */
public interface TwStreamerEventHandler extends StreamerEventHandler {

    /**
     * Called once when the handler is registered, for handlers that also send to the streamer.
     */
    default void attach(TwWebSocketStreamer streamer, TwSession session) {
    }
}
