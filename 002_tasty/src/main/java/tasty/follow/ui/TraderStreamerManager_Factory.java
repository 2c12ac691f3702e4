/*
 * Supplies TraderStreamerManager objects from providers of the trader service, the follow streamer
 * and the run loop. get() reads each provider and passes the values to newInstance, which calls
 * the constructor. create wraps the three providers in a new factory.
 */
package tasty.follow.ui;

import com.cylania.runloop.RunLoop;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.follow.net.FollowStreamer;
import com.cylania.follow.service.TraderService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TraderStreamerManager_Factory implements Factory<TraderStreamerManager> {
  private final Provider<TraderService> traderServiceProvider;
  /**
   * The manager subscribes and closes through this streamer, so it shares a connection with other
   * holders only if this provider yields a shared instance.
   */
  private final Provider<FollowStreamer> followStreamerProvider;
  private final Provider<RunLoop> runLoopProvider;

  public TraderStreamerManager_Factory(Provider<TraderService> traderServiceProvider,
      Provider<FollowStreamer> followStreamerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.traderServiceProvider = traderServiceProvider;
    this.followStreamerProvider = followStreamerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TraderStreamerManager get() {
    return newInstance(traderServiceProvider.get(), followStreamerProvider.get(), runLoopProvider.get());
  }

  public static TraderStreamerManager_Factory create(Provider<TraderService> traderServiceProvider,
      Provider<FollowStreamer> followStreamerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new TraderStreamerManager_Factory(traderServiceProvider, followStreamerProvider, runLoopProvider);
  }

  /**
   * For callers that already hold the three values.
   */
  public static TraderStreamerManager newInstance(TraderService traderService, FollowStreamer followStreamer, RunLoop runLoop) {
    return new TraderStreamerManager(traderService, followStreamer, runLoop);
  }
}
