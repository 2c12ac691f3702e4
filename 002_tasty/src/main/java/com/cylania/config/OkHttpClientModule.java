/*
 * Builds the program's single OkHttpClient and an HttpClient on top of it. Dagger calls
 * provideOkHttpClient once, and the HttpClient provider then receives that client.
 * provideOkHttpClient fixes the timeouts, the DNS resolver and the interceptor chain.
 * provideNoOpInvalidSessionHandlerHttpClient wraps the shared client in OkHttpClientImpl, together
 * with the run loop and a session callback that only logs.
 */
package com.cylania.config;

import com.cylania.net.HttpClient;
import com.cylania.net.HttpNetworkFailureTracker;
import com.cylania.runloop.RunLoop;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.service.PlatformDetails;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;

import dagger.Module;
import dagger.Provides;

import java.time.Duration;
import java.util.Optional;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient of the program and an HttpClient over it whose invalid-session handler
 * only logs, for services whose session expiry is handled by their callers.
 */
@Module
public abstract class OkHttpClientModule {

    /**
     * Every request carries the platform's User-Agent and goes through the optional interceptors
     * and the network failure tracker.
     */
    @Provides
    @Singleton
    public static OkHttpClient provideOkHttpClient(PlatformDetails platformDetails,
                                                   @Named("appDns") Dns dns,
                                                   @Named("networkInterceptor") Optional<Interceptor> networkInterceptor,
                                                   @Named("requestGateInterceptor") Optional<Interceptor> requestGateInterceptor,
                                                   HttpNetworkFailureTracker httpNetworkFailureTracker) {
        // The User-Agent is read once, when the client is built, so every later request sends that
        // same string.
        final String userAgent = platformDetails.toUserAgentIdentifier();
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .dns(dns)
                .connectTimeout(Duration.ofSeconds(15))
                .readTimeout(Duration.ofSeconds(30))
                .writeTimeout(Duration.ofSeconds(30));
        // OkHttp runs application interceptors in the order they are added. The request gate
        // therefore sees each request before the User-Agent header is set and before the failure
        // tracker sees it.
        requestGateInterceptor.ifPresent(builder::addInterceptor);
        // header() replaces any User-Agent the caller set, so the platform value always wins.
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build()));
        // The tracker is the last application interceptor, so it sees requests that already carry
        // the User-Agent.
        builder.addInterceptor(httpNetworkFailureTracker);
        // The network interceptor, when present, runs once per network exchange. That includes
        // redirects and retries, which the application interceptors above see only once per call.
        networkInterceptor.ifPresent(builder::addNetworkInterceptor);
        return builder.build();
    }

    /**
     * Takes the singleton OkHttpClient, so this HttpClient shares its connection pool and
     * interceptors.
     */
    @Provides
    @Singleton
    public static HttpClient provideNoOpInvalidSessionHandlerHttpClient(OkHttpClient okHttpClient,
                                                                       RunLoop runLoop,
                                                                       DoughLoggerFactory doughLoggerFactory) {
        // The logger is created once here, and the session lambda below captures it.
        final DoughLogger logger = doughLoggerFactory.getLogger(OkHttpClientModule.class);
        return new OkHttpClientImpl(okHttpClient,
                () -> logger.debug("Invalid session reported; left to the caller"),
                runLoop,
                doughLoggerFactory);
    }
}
