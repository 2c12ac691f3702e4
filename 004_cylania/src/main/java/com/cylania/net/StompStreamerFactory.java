/*
 * Injected holder of the shared parts every DoughStreamer needs. create builds one streamer per
 * endpoint and login and passes it the web socket factory, the JSON converter and the logger
 * factory. The run loop is not given to streamers; getRunLoop exposes it to callers that handle
 * streamer output.
 */
package com.cylania.net;

import com.cylania.runloop.RunLoop;
import com.cylania.util.DoughLoggerFactory;

import javax.inject.Inject;

/**
 * Creates STOMP streamers ({@link DoughStreamer}) for a given endpoint and login, sharing the
 * program's web socket factory, JSON converter and logging.
 */
public class StompStreamerFactory {

    private final WebSocketClientFactory webSocketClientFactory;
    private final JsonResponseConverter jsonResponseConverter;
    private final DoughLoggerFactory doughLoggerFactory;
    private final RunLoop runLoop;

    @Inject
    public StompStreamerFactory(WebSocketClientFactory webSocketClientFactory,
                                JsonResponseConverter jsonResponseConverter,
                                DoughLoggerFactory doughLoggerFactory,
                                RunLoop runLoop) {
        this.webSocketClientFactory = webSocketClientFactory;
        this.jsonResponseConverter = jsonResponseConverter;
        this.doughLoggerFactory = doughLoggerFactory;
        this.runLoop = runLoop;
    }

    /**
     * A new, unconnected streamer for the STOMP endpoint at url.
     */
    public DoughStreamer create(String url, BasicCredentials credentials) {
        // Each call returns a separate streamer and nothing is cached, so two calls with the same
        // url give two independent streamers.
        return new DoughStreamer(url, credentials, webSocketClientFactory, jsonResponseConverter, doughLoggerFactory);
    }

    public DoughStreamer create(String url, String username, String password) {
        // Convenience overload that first packs the name and password into BasicCredentials.
        return create(url, new BasicCredentials(username, password));
    }

    /**
     * The run loop on which streamer users handle what they receive.
     */
    public RunLoop getRunLoop() {
        return runLoop;
    }
}
