/*
 * Dagger factory for SnowplowAnalyticsClient. create stores six providers, and get() resolves each
 * one and passes the results to newInstance, which calls the constructor. The factory holds no
 * instance, so every get() builds a new client; the Singleton scope appears only as metadata.
 * Arguments are passed by position, so they have to stay in the constructor's order.
 */
package tasty.analytics;

import com.cylania.desktop.login.SnowPlowTracker;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.tracking.TrackingSessionIdManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SnowplowAnalyticsClient_Factory implements Factory<SnowplowAnalyticsClient> {
  /**
   * The wildcard types accept providers of subclasses of PlatformDetails, ViewportProvider and
   * AppTwSession; the other three providers have to supply exactly their declared type.
   */
  private final Provider<? extends PlatformDetails> platformDetailsProvider;
  private final Provider<SnowplowApplicationId> applicationIdProvider;
  private final Provider<? extends ViewportProvider> viewportProviderProvider;
  private final Provider<? extends AppTwSession> appTwSessionProvider;
  private final Provider<SnowPlowTracker> snowPlowTrackerProvider;
  private final Provider<TrackingSessionIdManager> trackingSessionIdManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved while the factory is
   * being built.
   */
  public SnowplowAnalyticsClient_Factory(Provider<? extends PlatformDetails> platformDetailsProvider,
      Provider<SnowplowApplicationId> applicationIdProvider,
      Provider<? extends ViewportProvider> viewportProviderProvider,
      Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<SnowPlowTracker> snowPlowTrackerProvider,
      Provider<TrackingSessionIdManager> trackingSessionIdManagerProvider) {
    this.platformDetailsProvider = platformDetailsProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.viewportProviderProvider = viewportProviderProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.snowPlowTrackerProvider = snowPlowTrackerProvider;
    this.trackingSessionIdManagerProvider = trackingSessionIdManagerProvider;
  }

  @Override
  public SnowplowAnalyticsClient get() {
    // Each provider's get() runs on every call, so a provider that creates objects gives each new
    // client fresh dependencies.
    return newInstance(platformDetailsProvider.get(), applicationIdProvider.get(), viewportProviderProvider.get(), appTwSessionProvider.get(), snowPlowTrackerProvider.get(), trackingSessionIdManagerProvider.get());
  }

  /**
   * Only wraps the providers; none of them is called until get().
   */
  public static SnowplowAnalyticsClient_Factory create(Provider<? extends PlatformDetails> platformDetailsProvider,
      Provider<SnowplowApplicationId> applicationIdProvider,
      Provider<? extends ViewportProvider> viewportProviderProvider,
      Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<SnowPlowTracker> snowPlowTrackerProvider,
      Provider<TrackingSessionIdManager> trackingSessionIdManagerProvider) {
    return new SnowplowAnalyticsClient_Factory(platformDetailsProvider, applicationIdProvider, viewportProviderProvider, appTwSessionProvider, snowPlowTrackerProvider, trackingSessionIdManagerProvider);
  }

  /**
   * Builds a client directly, for callers that already hold all six dependencies and do not need
   * the providers.
   */
  public static SnowplowAnalyticsClient newInstance(PlatformDetails platformDetails, SnowplowApplicationId applicationId, ViewportProvider viewportProvider, AppTwSession appTwSession, SnowPlowTracker snowPlowTracker, TrackingSessionIdManager trackingSessionIdManager) {
    return new SnowplowAnalyticsClient(platformDetails, applicationId, viewportProvider, appTwSession, snowPlowTracker, trackingSessionIdManager);
  }
}
