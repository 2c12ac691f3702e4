/*
 * Binds the futures quote snapshot service as a singleton built from the environment, the plain
 * HTTP client and the JSON response converter supplied by other modules.
 */
package com.cylania.runtime.config;

import com.cylania.config.Environment;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.service.FuturesQuoteSnapshotService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DoughFuturesModule {

    @Provides
    @Singleton
    public FuturesQuoteSnapshotService provideFuturesQuoteSnapshotService(Environment environment, HttpClient httpClient, JsonResponseConverter responseConverter) {
        return new FuturesQuoteSnapshotService(environment, httpClient, responseConverter);
    }
}
