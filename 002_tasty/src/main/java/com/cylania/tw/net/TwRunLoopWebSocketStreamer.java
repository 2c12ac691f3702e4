/*
 * An account streamer that moves each incoming message onto the run loop before the parent's
 * handling runs, so its handlers work on the session's models from the run loop. All other
 * behavior comes unchanged from TwWebSocketStreamer.
 */
package com.cylania.tw.net;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.WebSocketClient;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.runloop.RunLoop;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The account streamer whose messages are handled on the run loop, so handlers may change the
 * session's models directly.
 */
@Singleton
public class TwRunLoopWebSocketStreamer extends TwWebSocketStreamer {

    /**
     * Used only to post messages to the run loop; the parent gets its own RunLoop through the
     * constructor.
     */
    private final AsyncTaskService asyncTaskService;

    @Inject
    public TwRunLoopWebSocketStreamer(WebSocketClientFactory webSocketClientFactory, JsonBuilderFactory jsonBuilderFactory,
                                      JsonResponseConverter jsonResponseConverter, TwEnvironment twEnvironment,
                                      TwSession twSession, RunLoop runLoop, PlatformDetails platformDetails,
                                      DoughLoggerFactory doughLoggerFactory, AsyncTaskService asyncTaskService) {
        super(webSocketClientFactory, jsonBuilderFactory, jsonResponseConverter, twEnvironment, twSession, runLoop,
                platformDetails, doughLoggerFactory);
        this.asyncTaskService = asyncTaskService;
    }

    @Override
    public void onMessage(WebSocketClient webSocketClient, String text) {
        // The client and text are captured and passed to the parent inside the posted task, so
        // parsing and handling run on the run loop and not in the socket client's callback.
        asyncTaskService.onRunLoop(() -> super.onMessage(webSocketClient, text));
    }
}
