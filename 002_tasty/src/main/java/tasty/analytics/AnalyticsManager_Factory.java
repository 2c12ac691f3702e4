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
  private final Provider<AnalyticsClient> analyticsClientProvider;
  private final Provider<AppTwSession> appTwSessionProvider;
  private final Provider<TwLoginManager> loginManagerProvider;
  private final Provider<AnalyticsManagerStore> storeProvider;

  public AnalyticsManager_Factory(Provider<AnalyticsClient> analyticsClientProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<TwLoginManager> loginManagerProvider,
      Provider<AnalyticsManagerStore> storeProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public AnalyticsManager get() {
    return newInstance(analyticsClientProvider.get(), appTwSessionProvider.get(), loginManagerProvider.get(), storeProvider.get());
  }

  public static AnalyticsManager_Factory create(Provider<AnalyticsClient> analyticsClientProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<TwLoginManager> loginManagerProvider,
      Provider<AnalyticsManagerStore> storeProvider) {
    return new AnalyticsManager_Factory(analyticsClientProvider, appTwSessionProvider, loginManagerProvider, storeProvider);
  }

  public static AnalyticsManager newInstance(AnalyticsClient analyticsClient, AppTwSession appTwSession, TwLoginManager loginManager, AnalyticsManagerStore store) {
    return new AnalyticsManager(analyticsClient, appTwSession, loginManager, store);
  }
}
