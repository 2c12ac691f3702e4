/*
 * Builds CometStreamer instances that share one JSON builder factory and one response converter.
 * Each streamer gets the WebSocketClient that the client factory returns for it. The nested Dagger
 * module provides the factory as a @Singleton.
 */
package com.cylania.net;

import com.cylania.json.JsonBuilderFactory;

import dagger.Provides;

import javax.inject.Singleton;

public class CometStreamerFactory {

    protected final JsonBuilderFactory jsonBuilderFactory;
    protected final WebSocketClientFactory webSocketClientFactory;
    protected final JsonResponseConverter jsonResponseConverter;

    @dagger.Module
    public static class Module {

        @Provides
        @Singleton
        public CometStreamerFactory providesCometStreamerFactory(JsonBuilderFactory jsonBuilderFactory, WebSocketClientFactory webSocketClientFactory, JsonResponseConverter jsonResponseConverter) {
            return new CometStreamerFactory(jsonBuilderFactory, webSocketClientFactory, jsonResponseConverter);
        }
    }

    public CometStreamerFactory(JsonBuilderFactory jsonBuilderFactory, WebSocketClientFactory webSocketClientFactory, JsonResponseConverter jsonResponseConverter) {
        this.jsonBuilderFactory = jsonBuilderFactory;
        this.webSocketClientFactory = webSocketClientFactory;
        this.jsonResponseConverter = jsonResponseConverter;
    }

    /**
     * Each call asks the client factory for a WebSocketClient. No connection is opened until
     * connect is called on the returned streamer.
     */
    public CometStreamer create(String url, CometStreamer.Listener listener) {
        final WebSocketClient webSocketClient = webSocketClientFactory.create();
        return new CometStreamer(url, listener, jsonBuilderFactory, webSocketClient, jsonResponseConverter);
    }

}
