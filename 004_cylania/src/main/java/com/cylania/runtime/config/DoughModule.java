/*
 * Binds the session-aware HTTP client and the services built on it, all as singletons.
 * DoughHttpClient takes the plain HTTP client, both JSON converters, the session named
 * doughSession and the session and HTTP error handlers; user, stock snapshot, watchlist and user
 * event services then share that one client. Credential and symbol search services skip it and
 * call the plain HttpClient with the environment directly.
 */
package com.cylania.runtime.config;

import com.cylania.config.Environment;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.DoughHttpClient;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.Session;
import com.cylania.service.CachingWatchlistService;
import com.cylania.service.CredentialService;
import com.cylania.service.DoughSessionStockSnapshotService;
import com.cylania.service.PublicWatchlistService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.service.SymbolSearchService;
import com.cylania.service.UserEventService;
import com.cylania.service.UserService;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.AsyncTaskService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class DoughModule {

    /**
     * The session argument is chosen by the name doughSession, so another module must bind a
     * Session under that exact name for the graph to resolve.
     */
    @Provides
    @Singleton
    public DoughHttpClient provideDoughHttpClient(Environment environment,
                                                  HttpClient httpClient,
                                                  JsonResponseConverter jsonResponseConverter,
                                                  JsonArrayResponseConverter jsonArrayResponseConverter,
                                                  @Named("doughSession") Session session,
                                                  InvalidSessionHandler invalidSessionHandler,
                                                  HttpExceptionHandler httpExceptionHandler) {
        return new DoughHttpClient(environment, httpClient, jsonResponseConverter, jsonArrayResponseConverter, session, invalidSessionHandler, httpExceptionHandler);
    }

    /**
     * Uses the plain HttpClient rather than DoughHttpClient, so these calls do not go through the
     * session or the invalid-session and HTTP error handlers.
     */
    @Provides
    @Singleton
    public CredentialService provideCredentialService(Environment environment, HttpClient httpClient, JsonResponseConverter responseConverter) {
        return new CredentialService(environment, httpClient, responseConverter);
    }

    @Provides
    @Singleton
    public UserService provideUserService(DoughHttpClient httpClient) {
        return new UserService(httpClient);
    }

    /**
     * Bound under the name doughStockSnapshotService, which is the name DXFeedStreamerModule asks
     * for when it builds the DX quote service; renaming either side breaks that link.
     */
    @Singleton
    @Provides
    @Named("doughStockSnapshotService")
    public QuoteSnapshotService<UnderlyingQuote> provideDoughSessionStockSnapshotService(DoughHttpClient doughHttpClient, JsonBuilderFactory jsonBuilderFactory, AsyncTaskService asyncTaskService) {
        return new DoughSessionStockSnapshotService(doughHttpClient, jsonBuilderFactory, asyncTaskService);
    }

    /**
     * Despite the method name, the bound value is a CachingWatchlistService wrapping a
     * PublicWatchlistService, and because of the singleton scope every consumer of
     * doughWatchlistService shares the one wrapper and whatever it caches.
     */
    @Singleton
    @Provides
    @Named("doughWatchlistService")
    public WatchlistService providePublicWatchlistService(DoughHttpClient doughHttpClient, AsyncTaskService asyncTaskService) {
        return new CachingWatchlistService(new PublicWatchlistService(doughHttpClient, asyncTaskService));
    }

    /**
     * Like the credential service, this one receives the plain HttpClient and the environment
     * instead of the session-aware client.
     */
    @Provides
    @Singleton
    public SymbolSearchService provideSymbolSearchService(Environment environment, HttpClient httpClient, JsonResponseConverter jsonResponseConverter, AsyncTaskService asyncTaskService) {
        return new SymbolSearchService(environment, httpClient, jsonResponseConverter, asyncTaskService);
    }

    @Provides
    @Singleton
    public UserEventService provideUserEventService(DoughHttpClient doughHttpClient, JsonBuilderFactory jsonBuilderFactory) {
        return new UserEventService(doughHttpClient, jsonBuilderFactory);
    }
}
