/*
 * Supplies FollowStreamer objects from providers of the environment, the STOMP streamer factory
 * and the logger factory. get() reads each provider once and passes the three values to
 * newInstance, which calls the constructor. create wraps the three providers in a new factory.
 */
package tasty.follow.net;

import com.cylania.net.StompStreamerFactory;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.follow.config.FollowFeedEnvironment;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FollowStreamer_Factory implements Factory<FollowStreamer> {
  /**
   * These providers take exact types, with no wildcards.
   */
  private final Provider<FollowFeedEnvironment> environmentProvider;
  private final Provider<StompStreamerFactory> stompStreamerFactoryProvider;
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public FollowStreamer_Factory(Provider<FollowFeedEnvironment> environmentProvider,
      Provider<StompStreamerFactory> stompStreamerFactoryProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.environmentProvider = environmentProvider;
    this.stompStreamerFactoryProvider = stompStreamerFactoryProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public FollowStreamer get() {
    // Each call builds a new FollowStreamer, each with its own lazily created streamer. Connection
    // state and subscriptions are shared only if the component scopes this binding.
    return newInstance(environmentProvider.get(), stompStreamerFactoryProvider.get(), loggerFactoryProvider.get());
  }

  public static FollowStreamer_Factory create(Provider<FollowFeedEnvironment> environmentProvider,
      Provider<StompStreamerFactory> stompStreamerFactoryProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new FollowStreamer_Factory(environmentProvider, stompStreamerFactoryProvider, loggerFactoryProvider);
  }

  /**
   * Builds a streamer from values the caller already holds, without providers.
   */
  public static FollowStreamer newInstance(FollowFeedEnvironment environment, StompStreamerFactory stompStreamerFactory, DoughLoggerFactory loggerFactory) {
    return new FollowStreamer(environment, stompStreamerFactory, loggerFactory);
  }
}
