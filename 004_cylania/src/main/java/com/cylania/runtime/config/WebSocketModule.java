/*
 * Builds an OkHttp-backed WebSocketClientFactory. @Singleton lets a component scoped for it reuse
 * one instance instead of creating a new client each time.
 */
package com.cylania.runtime.config;

import com.cylania.net.WebSocketClientFactory;
import com.cylania.runtime.net.OkHttpWebSocketClientFactory;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
public class WebSocketModule {

    @Provides
    @Singleton
    public WebSocketClientFactory provideWebSocketFactory() {
        // Reads and writes may wait 30 seconds and connecting 10. They are set on the builder
        // before build, because the built client keeps these values.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.readTimeout(30, TimeUnit.SECONDS);
        okHttpClient.connectTimeout(10, TimeUnit.SECONDS);
        okHttpClient.writeTimeout(30, TimeUnit.SECONDS);
        return new OkHttpWebSocketClientFactory(okHttpClient.build());
    }

}
