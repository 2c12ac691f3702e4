/*
 * Supplies FollowManager objects from providers of the trader streamer manager, trader service,
 * follow session, run loop, user service and feed environment. get() reads each provider once and
 * passes the values, in the constructor's order, to newInstance, which calls FollowManager's
 * constructor. create wraps the six providers in a new factory.
 */
package tasty.follow.ui;

import com.cylania.runloop.RunLoop;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.net.FollowSession;
import com.cylania.follow.service.TraderService;
import tasty.follow.service.UserService;

/**
 * Records the singleton scope for the component. This class keeps no instance, so get() builds a
 * new FollowManager on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FollowManager_Factory implements Factory<FollowManager> {
  /**
   * TraderStreamerManager's own factory records the singleton scope, so a scoped component hands
   * out the same manager here as elsewhere.
   */
  private final Provider<TraderStreamerManager> traderStreamerManagerProvider;
  private final Provider<TraderService> traderServiceProvider;
  /**
   * The same FollowSession type also goes to FollowHttpClient and FollowFeedTradePublishHelper. A
   * singleton binding is what lets all of them share one session.
   */
  private final Provider<FollowSession> followSessionProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<FollowFeedEnvironment> environmentProvider;

  /**
   * Stores the providers only; none is read until get.
   */
  public FollowManager_Factory(Provider<TraderStreamerManager> traderStreamerManagerProvider,
      Provider<TraderService> traderServiceProvider,
      Provider<FollowSession> followSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<UserService> userServiceProvider,
      Provider<FollowFeedEnvironment> environmentProvider) {
    this.traderStreamerManagerProvider = traderStreamerManagerProvider;
    this.traderServiceProvider = traderServiceProvider;
    this.followSessionProvider = followSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.userServiceProvider = userServiceProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public FollowManager get() {
    return newInstance(traderStreamerManagerProvider.get(), traderServiceProvider.get(), followSessionProvider.get(), runLoopProvider.get(), userServiceProvider.get(), environmentProvider.get());
  }

  public static FollowManager_Factory create(Provider<TraderStreamerManager> traderStreamerManagerProvider,
      Provider<TraderService> traderServiceProvider,
      Provider<FollowSession> followSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<UserService> userServiceProvider,
      Provider<FollowFeedEnvironment> environmentProvider) {
    return new FollowManager_Factory(traderStreamerManagerProvider, traderServiceProvider, followSessionProvider, runLoopProvider, userServiceProvider, environmentProvider);
  }

  /**
   * Takes the six values directly, for callers that hold them without providers.
   */
  public static FollowManager newInstance(TraderStreamerManager traderStreamerManager, TraderService traderService, FollowSession followSession, RunLoop runLoop, UserService userService, FollowFeedEnvironment environment) {
    return new FollowManager(traderStreamerManager, traderService, followSession, runLoop, userService, environment);
  }
}
