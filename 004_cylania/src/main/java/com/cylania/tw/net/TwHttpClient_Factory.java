/*
 * Builds TwHttpClient instances for dependency injection. The constructor and create only store
 * the eight providers, and each get() asks every provider for a value and passes the values to a
 * new TwHttpClient in constructor order. No instance is kept here, so each get() builds a fresh
 * client, and any sharing of one client must come from how the factory is used. The wildcard
 * provider types let a binding supply a subtype, for example a ServerTwSession or AppTwSession for
 * TwSession.
 */
package com.cylania.tw.net;

import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwHttpClient_Factory implements Factory<TwHttpClient> {
    private final Provider<TwEnvironment> twEnvironmentProvider;
    private final Provider<? extends HttpClient> httpClientProvider;
    private final Provider<? extends TwSession> twSessionProvider;
    private final Provider<? extends JsonResponseConverter> jsonResponseConverterProvider;
    private final Provider<? extends InvalidSessionHandler> invalidSessionHandlerProvider;
    private final Provider<? extends HttpExceptionHandler> httpExceptionHandlerProvider;
    private final Provider<AsyncTaskService> asyncTaskServiceProvider;
    private final Provider<? extends PlatformDetails> platformDetailsProvider;

    public TwHttpClient_Factory(
            Provider<TwEnvironment> twEnvironmentProvider,
            Provider<? extends HttpClient> httpClientProvider,
            Provider<? extends TwSession> twSessionProvider,
            Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
            Provider<? extends InvalidSessionHandler> invalidSessionHandlerProvider,
            Provider<? extends HttpExceptionHandler> httpExceptionHandlerProvider,
            Provider<AsyncTaskService> asyncTaskServiceProvider,
            Provider<? extends PlatformDetails> platformDetailsProvider) {
        // The null checks run only when the JVM has assertions enabled; without them a null
        // provider is stored and first fails when get() calls it.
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
        this.asyncTaskServiceProvider = asyncTaskServiceProvider;
        this.platformDetailsProvider = platformDetailsProvider;
    }

    /**
     * A provider may return a new or a shared object on each call, so whether dependencies are
     * shared between clients depends on the bindings.
     */
    @Override
    public TwHttpClient get() {
        // Providers are called left to right in argument order, each once per get(); if one
        // throws, the later ones are not called and no client is built.
        return new TwHttpClient(
                twEnvironmentProvider.get(),
                httpClientProvider.get(),
                twSessionProvider.get(),
                jsonResponseConverterProvider.get(),
                invalidSessionHandlerProvider.get(),
                httpExceptionHandlerProvider.get(),
                asyncTaskServiceProvider.get(),
                platformDetailsProvider.get());
    }

    /**
     * Wraps the eight providers without calling them. Nothing is resolved until get().
     */
    public static Factory<TwHttpClient> create(
            Provider<TwEnvironment> twEnvironmentProvider,
            Provider<? extends HttpClient> httpClientProvider,
            Provider<? extends TwSession> twSessionProvider,
            Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
            Provider<? extends InvalidSessionHandler> invalidSessionHandlerProvider,
            Provider<? extends HttpExceptionHandler> httpExceptionHandlerProvider,
            Provider<AsyncTaskService> asyncTaskServiceProvider,
            Provider<? extends PlatformDetails> platformDetailsProvider) {
        // Gives the same result as calling the constructor directly, typed as the Factory
        // interface.
        return new TwHttpClient_Factory(
                twEnvironmentProvider,
                httpClientProvider,
                twSessionProvider,
                jsonResponseConverterProvider,
                invalidSessionHandlerProvider,
                httpExceptionHandlerProvider,
                asyncTaskServiceProvider,
                platformDetailsProvider);
    }
}
