/*
 * Builds WebSocket clients for callers of the WebSocketClientFactory interface. Each create call
 * makes a fresh OkHttpWebSocketClient over the one OkHttpClient given at construction, and hands
 * it back inside a ConcurrentWebSocketClient. The logger is optional and is read only in create.
 */
package com.cylania.runtime.net;

import com.cylania.net.WebSocketClient;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;

import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

/**
 * Creates WebSocket clients over one shared OkHttpClient, each wrapped so connect, send and close
 * are safe to call from several threads.
 */
public class OkHttpWebSocketClientFactory implements WebSocketClientFactory {

    /**
     * Every client this factory creates shares this OkHttpClient; it is fixed at construction and
     * never replaced.
     */
    private final OkHttpClient okHttpClient;
    private final ExecutorService executor;
    private final DoughLogger logger;

    public OkHttpWebSocketClientFactory(OkHttpClient okHttpClient) {
        this(okHttpClient, null, null);
    }

    public OkHttpWebSocketClientFactory(OkHttpClient okHttpClient, ExecutorService executor, DoughLoggerFactory doughLoggerFactory) {
        this.okHttpClient = okHttpClient;
        this.executor = executor;
        // A null logger factory leaves logger null, which create checks before logging. The
        // one-argument constructor always takes this path, so it never logs.
        this.logger = null == doughLoggerFactory ? null : doughLoggerFactory.getLogger(OkHttpWebSocketClientFactory.class);
    }

    @Override
    public WebSocketClient create() {
        if (null != logger)
            logger.debug("Creating web socket client");
        return new ConcurrentWebSocketClient(new OkHttpWebSocketClient(okHttpClient));
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
