/*
 * Dagger module that binds a default-configured OkHttpClient and wraps it, together with the
 * InvalidSessionHandler, in OkHttpClientImpl as the application's HttpClient.
 */
package com.cylania.runtime.config;

import com.cylania.net.HttpClient;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.runtime.net.OkHttpClientImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
public class OkHttpClientModule {
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        // Uses OkHttp's default timeouts and settings; nothing is customized here.
        return new OkHttpClient();
    }

    @Provides
    @Singleton
    public HttpClient provideHttpClient(final OkHttpClient okHttpClient, final InvalidSessionHandler invalidSessionHandler) {
        return new OkHttpClientImpl(okHttpClient, invalidSessionHandler);
    }
}
