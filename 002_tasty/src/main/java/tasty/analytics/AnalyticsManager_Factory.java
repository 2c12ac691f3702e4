/*
 * Dagger factory that builds an AnalyticsManager from four providers. create only stores the
 * providers, so nothing is resolved until get(). get() then pulls a value from each provider and
 * passes them to the constructor through newInstance. The Singleton scope is recorded only as
 * metadata, and this class itself does not cache, so each get() call constructs a new
 * AnalyticsManager.
 */
package tasty.analytics;

import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.ui.manager.TwLoginManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.analytics.store.AnalyticsManagerStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  /**
   * The wildcard types accept providers of subtypes, such as one bound to SnowplowAnalyticsClient
   * for the client.
   */
  private final Provider<? extends AnalyticsClient> analyticsClientProvider;
  private final Provider<? extends AppTwSession> appTwSessionProvider;
  private final Provider<? extends TwLoginManager> loginManagerProvider;
  private final Provider<? extends AnalyticsManagerStore> storeProvider;

  public AnalyticsManager_Factory(Provider<? extends AnalyticsClient> analyticsClientProvider,
      Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<? extends TwLoginManager> loginManagerProvider,
      Provider<? extends AnalyticsManagerStore> storeProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Providers are queried in constructor order: client, session, login manager, then store.
    return newInstance(analyticsClientProvider.get(), appTwSessionProvider.get(), loginManagerProvider.get(), storeProvider.get());
  }

  public static AnalyticsManager_Factory create(Provider<? extends AnalyticsClient> analyticsClientProvider,
      Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<? extends TwLoginManager> loginManagerProvider,
      Provider<? extends AnalyticsManagerStore> storeProvider) {
    return new AnalyticsManager_Factory(analyticsClientProvider, appTwSessionProvider, loginManagerProvider, storeProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold all four dependencies.
   */
  public static AnalyticsManager newInstance(AnalyticsClient analyticsClient, AppTwSession appTwSession, TwLoginManager loginManager, AnalyticsManagerStore store) {
    return new AnalyticsManager(analyticsClient, appTwSession, loginManager, store);
  }
}
