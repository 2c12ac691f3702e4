/*
 * Dagger module binding two TradePublishService instances that share the same DoughHttpClient,
 * JsonBuilderFactory and JournalOrderConverter dependencies and differ only in the API path they
 * post to. The Named qualifier on each method tells injection points which one they receive.
 */
package com.cylania.runtime.config;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.model.JournalOrderConverter;
import com.cylania.net.DoughHttpClient;
import com.cylania.service.TradePublishService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class TradePublishModule {
    @Provides
    @Singleton
    @Named("bobPublishService")
    public TradePublishService provideBobPublishService(
            final DoughHttpClient doughHttpClient,
            final JsonBuilderFactory jsonBuilderFactory,
            final JournalOrderConverter journalOrderConverter) {
        // An unqualified TradePublishService request will not match this binding; the caller must
        // use Named("bobPublishService").
        return new TradePublishService(
                "/api/v1/bob/publish",
                doughHttpClient,
                jsonBuilderFactory,
                journalOrderConverter);
    }

    @Provides
    @Singleton
    @Named("followFeedPublishService")
    public TradePublishService provideFollowFeedPublishService(
            final DoughHttpClient doughHttpClient,
            final JsonBuilderFactory jsonBuilderFactory,
            final JournalOrderConverter journalOrderConverter) {
        // Same dependencies as above and only the path string differs, so swapping the two Named
        // values would swap where orders are published.
        return new TradePublishService(
                "/api/v1/follow_feed_orders",
                doughHttpClient,
                jsonBuilderFactory,
                journalOrderConverter);
    }
}
