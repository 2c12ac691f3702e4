/*
 * Dagger factory for TastyFxService; it holds one session provider and reads it only inside get().
 */
package com.cylania.tw.service;

import com.cylania.tw.net.AppTwSession;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * The singleton scope is only recorded here; get() builds a new service on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TastyFxService_Factory implements Factory<TastyFxService> {
  private final Provider<? extends AppTwSession> appTwSessionProvider;

  /**
   * Stores the provider without calling it.
   */
  public TastyFxService_Factory(Provider<? extends AppTwSession> appTwSessionProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
  }

  @Override
  public TastyFxService get() {
    return newInstance(appTwSessionProvider.get());
  }

  public static TastyFxService_Factory create(Provider<? extends AppTwSession> appTwSessionProvider) {
    return new TastyFxService_Factory(appTwSessionProvider);
  }

  /**
   * Builds from a ready session, bypassing the provider.
   */
  public static TastyFxService newInstance(AppTwSession appTwSession) {
    return new TastyFxService(appTwSession);
  }
}
