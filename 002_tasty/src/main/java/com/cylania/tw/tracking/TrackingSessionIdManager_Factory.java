/*
 * Builds TrackingSessionIdManager objects for Dagger from a session provider and a UUID factory
 * provider. get reads both providers and passes the values to newInstance, which calls the
 * constructor.
 */
package com.cylania.tw.tracking;

import com.cylania.tw.net.AppTwSession;
import com.cylania.util.UuidFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Only records the singleton scope. get creates a new manager on each call, and each manager has
 * its own id state.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TrackingSessionIdManager_Factory implements Factory<TrackingSessionIdManager> {
  /**
   * Any AppTwSession subtype provider fits.
   */
  private final Provider<? extends AppTwSession> appTwSessionProvider;
  private final Provider<UuidFactory> uuidFactoryProvider;

  public TrackingSessionIdManager_Factory(Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<UuidFactory> uuidFactoryProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.uuidFactoryProvider = uuidFactoryProvider;
  }

  @Override
  public TrackingSessionIdManager get() {
    // The session provider is read before the UUID factory provider, matching the constructor
    // order.
    return newInstance(appTwSessionProvider.get(), uuidFactoryProvider.get());
  }

  public static TrackingSessionIdManager_Factory create(Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<UuidFactory> uuidFactoryProvider) {
    return new TrackingSessionIdManager_Factory(appTwSessionProvider, uuidFactoryProvider);
  }

  /**
   * Direct construction from ready objects.
   */
  public static TrackingSessionIdManager newInstance(AppTwSession appTwSession, UuidFactory uuidFactory) {
    return new TrackingSessionIdManager(appTwSession, uuidFactory);
  }
}
