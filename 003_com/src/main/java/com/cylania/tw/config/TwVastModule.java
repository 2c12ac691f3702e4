/*
 * Builds the HTTP clients for the market data server and for symbol search by pointing the shared
 * TwHttpClient setup at other base addresses. atAddress wraps the injected TwEnvironment so that
 * only the service address changes. Both clients use LOG_ONLY as their invalid session handler, so
 * a rejected session reaches only the debug log.
 */
package com.cylania.tw.config;

import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwSession;
import com.cylania.util.AsyncTaskService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clients of the brokerage's market data server (quotes, metrics, NBBO, charts data) and of its
 * symbol search. They are TwHttpClients on other base addresses; a 401 from them is only logged,
 * as the brokerage API client is the one that ends an expired session.
 */
@Module
public abstract class TwVastModule {

    /**
     * Used only by LOG_ONLY below.
     */
    private static final Logger logger = LoggerFactory.getLogger(TwVastModule.class);

    /**
     * The lambda only writes a debug line; it neither clears the session nor notifies anyone.
     */
    private static final InvalidSessionHandler LOG_ONLY = () -> logger.debug("Market data server reported an invalid session");

    /**
     * Named, so it does not clash with the unnamed TwHttpClient binding used for the brokerage
     * API.
     */
    @Provides
    @Singleton
    @Named("vastHttpClient")
    public static TwHttpClient providesVastHttpClient(TwEnvironment twEnvironment, HttpClient httpClient,
                                                      TwSession twSession, JsonResponseConverter jsonResponseConverter,
                                                      HttpExceptionHandler httpExceptionHandler,
                                                      AsyncTaskService asyncTaskService, PlatformDetails platformDetails) {
        // This client is handed the shared signed-in TwSession, so its requests go out under the
        // same session as the main API client.
        return new TwHttpClient(atAddress(twEnvironment, twEnvironment.getVastUrl()), httpClient, twSession,
                jsonResponseConverter, LOG_ONLY, httpExceptionHandler, asyncTaskService, platformDetails);
    }

    /**
     * Symbol search needs no sign-in, so its client carries a session of its own that never has
     * a token.
     */
    @Provides
    @Singleton
    @Named("symbolSearchHttpClient")
    public static TwHttpClient providesSymbolSearchHttpClient(TwEnvironment twEnvironment, HttpClient httpClient,
                                                              JsonResponseConverter jsonResponseConverter,
                                                              HttpExceptionHandler httpExceptionHandler,
                                                              AsyncTaskService asyncTaskService, PlatformDetails platformDetails) {
        // A fresh AppTwSession is made here instead of the injected TwSession, so the user's
        // session is never sent with search requests.
        return new TwHttpClient(atAddress(twEnvironment, twEnvironment.getSymbolSearchBaseUrl()), httpClient,
                new AppTwSession(), jsonResponseConverter, LOG_ONLY, httpExceptionHandler, asyncTaskService, platformDetails);
    }

    /**
     * The environment with another service address; the streamer address stays.
     */
    static TwEnvironment atAddress(TwEnvironment twEnvironment, String serviceUrl) {
        // Each call builds a new anonymous wrapper; only these two methods are overridden.
        return new TwEnvironment() {
            @Override
            public String getServiceUrl() {
                // The address is captured when the wrapper is built and never changes afterwards.
                return serviceUrl;
            }

            @Override
            public String getStreamerUrl() {
                // Delegates on every call, so the wrapper always reports the wrapped environment's
                // current streamer address.
                return twEnvironment.getStreamerUrl();
            }
        };
    }
}
