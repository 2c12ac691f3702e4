/*
 * Dagger module that binds one shared TradePublishService under the name followFeedPublishService,
 * posting to the follow feed orders path. The HTTP client, JSON factory and order converter come
 * from the object graph.
 */
package tasty.follow.config;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.model.JournalOrderConverter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import tasty.follow.net.FollowHttpClient;
import tasty.follow.service.TradePublishService;

@Module
public abstract class TradePublishModule {

    public static final String FOLLOW_FEED_ORDERS_PATH = "/api/v1/follow_feed_orders";

    @Provides
    @Singleton
    @Named("followFeedPublishService")
    public static TradePublishService provideFollowFeedPublishService(
            final FollowHttpClient followHttpClient,
            final JsonBuilderFactory jsonBuilderFactory,
            final JournalOrderConverter journalOrderConverter) {
        return new TradePublishService(FOLLOW_FEED_ORDERS_PATH, followHttpClient, jsonBuilderFactory, journalOrderConverter);
    }
}
