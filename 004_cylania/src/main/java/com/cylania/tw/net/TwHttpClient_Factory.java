package com.cylania.tw.net;

import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.config.TwEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwHttpClient_Factory implements Factory<TwHttpClient> {
    private final Provider<TwEnvironment> twEnvironmentProvider;
    private final Provider<HttpClient> httpClientProvider;
    private final Provider<TwSession> twSessionProvider;
    private final Provider<JsonResponseConverter> jsonResponseConverterProvider;
    private final Provider<InvalidSessionHandler> invalidSessionHandlerProvider;
    private final Provider<HttpExceptionHandler> httpExceptionHandlerProvider;

    public TwHttpClient_Factory(
            Provider<TwEnvironment> twEnvironmentProvider,
            Provider<HttpClient> httpClientProvider,
            Provider<TwSession> twSessionProvider,
            Provider<JsonResponseConverter> jsonResponseConverterProvider,
            Provider<InvalidSessionHandler> invalidSessionHandlerProvider,
            Provider<HttpExceptionHandler> httpExceptionHandlerProvider) {
        // These checks run only when assertions are enabled. Without them a null provider fails
        // later, in get().
        assert twEnvironmentProvider != null;
        this.twEnvironmentProvider = twEnvironmentProvider;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
        assert twSessionProvider != null;
        this.twSessionProvider = twSessionProvider;
        assert jsonResponseConverterProvider != null;
        this.jsonResponseConverterProvider = jsonResponseConverterProvider;
        assert invalidSessionHandlerProvider != null;
        this.invalidSessionHandlerProvider = invalidSessionHandlerProvider;
        assert httpExceptionHandlerProvider != null;
        this.httpExceptionHandlerProvider = httpExceptionHandlerProvider;
    }

    @Override
    public TwHttpClient get() {
        // Every provider is asked for its value on each call, so each dependency comes from its
        // own provider's scope.
        return new TwHttpClient(
                twEnvironmentProvider.get(),
                httpClientProvider.get(),
                twSessionProvider.get(),
                jsonResponseConverterProvider.get(),
                invalidSessionHandlerProvider.get(),
                httpExceptionHandlerProvider.get());
    }

    /**
     * Wraps the six providers without calling them. Nothing is resolved until get().
     */
    public static Factory<TwHttpClient> create(
            Provider<TwEnvironment> twEnvironmentProvider,
            Provider<HttpClient> httpClientProvider,
            Provider<TwSession> twSessionProvider,
            Provider<JsonResponseConverter> jsonResponseConverterProvider,
            Provider<InvalidSessionHandler> invalidSessionHandlerProvider,
            Provider<HttpExceptionHandler> httpExceptionHandlerProvider) {
        return new TwHttpClient_Factory(
                twEnvironmentProvider,
                httpClientProvider,
                twSessionProvider,
                jsonResponseConverterProvider,
                invalidSessionHandlerProvider,
                httpExceptionHandlerProvider);
    }
}
