/*
 * Provides the factory for web socket clients, built on one OkHttp client configured here together
 * with the injected executor and logger factory.
 */
package com.cylania.desktop.tw.config;

import com.cylania.net.WebSocketClientFactory;
import com.cylania.runtime.net.OkHttpWebSocketClientFactory;
import com.cylania.util.DoughLoggerFactory;

import dagger.Provides;
import dagger.Reusable;

import java.time.Duration;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

@dagger.Module
public class DesktopWebSocketModule {

    @Provides
    @Reusable
    public static WebSocketClientFactory provideWebSocketFactory(
            ExecutorService executor,
            DoughLoggerFactory doughLoggerFactory) {

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Each read, connect and write gives up after 10 seconds; OkHttp also pings every 5
        // seconds, so a silent connection is noticed and failed.
        builder.readTimeout(Duration.ofSeconds(10));
        builder.connectTimeout(Duration.ofSeconds(10));
        builder.writeTimeout(Duration.ofSeconds(10));
        builder.pingInterval(Duration.ofSeconds(5));

        final OkHttpClient client = builder.build();

        return new OkHttpWebSocketClientFactory(client, executor, doughLoggerFactory);
    }
}
