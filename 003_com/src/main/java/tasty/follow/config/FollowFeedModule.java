/*
 * A Dagger module that exposes the session as a supplier, for consumers that take a Supplier
 * rather than the session itself.
 */
package tasty.follow.config;

import dagger.Module;
import dagger.Provides;

import java.util.function.Supplier;

import javax.inject.Singleton;

import tasty.follow.net.FollowSession;

/**
 * Binds what the follow feed shares with the rest of the session graph.
 */
@Module
public abstract class FollowFeedModule {

    /**
     * The "follow" preference namespace reaches the session through this supplier.
     */
    @Provides
    @Singleton
    public static Supplier<FollowSession> provideFollowSessionSupplier(final FollowSession followSession) {
        // The supplier always returns the one session that was injected when it was built.
        return () -> followSession;
    }
}
