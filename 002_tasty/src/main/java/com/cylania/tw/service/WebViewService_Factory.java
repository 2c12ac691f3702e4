/*
 * Builds WebViewService objects for Dagger from eight providers, one for each constructor
 * argument. The constructor and create only store the providers. get asks each provider for a
 * value, in constructor order, and passes the values to newInstance. newInstance calls the
 * WebViewService constructor directly, so callers that already hold the eight objects can use it
 * without providers.
 */
package com.cylania.tw.service;

import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.permission.TwPlatformConfigurationManager;
import com.cylania.tw.tracking.TrackingSessionIdManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * The scope annotation only records that the binding is a singleton. get itself keeps no instance
 * and builds a new WebViewService on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WebViewService_Factory implements Factory<WebViewService> {
  /**
   * Wildcard providers accept a provider of any subtype, so a more specific environment or session
   * binding can be passed in without casting.
   */
  private final Provider<? extends TwEnvironment> twEnvironmentProvider;
  private final Provider<? extends AppTwSession> appTwSessionProvider;
  private final Provider<? extends AppSession> appSessionProvider;
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;
  private final Provider<PreferenceManager> preferenceManagerProvider;
  private final Provider<TrackingSessionIdManager> trackingSessionIdManagerProvider;
  private final Provider<TwPlatformConfigurationManager> platformConfigurationManagerProvider;
  private final Provider<TwSessionService> twSessionServiceProvider;

  /**
   * Nothing is resolved here. Each provider is called only when get runs, so building the factory
   * never builds a dependency.
   */
  public WebViewService_Factory(Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<? extends AppSession> appSessionProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TrackingSessionIdManager> trackingSessionIdManagerProvider,
      Provider<TwPlatformConfigurationManager> platformConfigurationManagerProvider,
      Provider<TwSessionService> twSessionServiceProvider) {
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.appSessionProvider = appSessionProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.trackingSessionIdManagerProvider = trackingSessionIdManagerProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
    this.twSessionServiceProvider = twSessionServiceProvider;
  }

  @Override
  public WebViewService get() {
    // Arguments are taken in the same order as the WebViewService constructor parameters. Each
    // provider get may itself construct its object, so one call here can build a chain of
    // dependencies.
    return newInstance(twEnvironmentProvider.get(), appTwSessionProvider.get(), appSessionProvider.get(), selectedSecurityManagerProvider.get(), preferenceManagerProvider.get(), trackingSessionIdManagerProvider.get(), platformConfigurationManagerProvider.get(), twSessionServiceProvider.get());
  }

  /**
   * Static entry point that is the same as calling the constructor with these providers.
   */
  public static WebViewService_Factory create(Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<? extends AppSession> appSessionProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TrackingSessionIdManager> trackingSessionIdManagerProvider,
      Provider<TwPlatformConfigurationManager> platformConfigurationManagerProvider,
      Provider<TwSessionService> twSessionServiceProvider) {
    return new WebViewService_Factory(twEnvironmentProvider, appTwSessionProvider, appSessionProvider, selectedSecurityManagerProvider, preferenceManagerProvider, trackingSessionIdManagerProvider, platformConfigurationManagerProvider, twSessionServiceProvider);
  }

  /**
   * Skips every provider and constructs the service from the objects given.
   */
  public static WebViewService newInstance(TwEnvironment twEnvironment, AppTwSession appTwSession, AppSession appSession, SelectedSecurityManager selectedSecurityManager, PreferenceManager preferenceManager, TrackingSessionIdManager trackingSessionIdManager, TwPlatformConfigurationManager platformConfigurationManager, TwSessionService twSessionService) {
    return new WebViewService(twEnvironment, appTwSession, appSession, selectedSecurityManager, preferenceManager, trackingSessionIdManager, platformConfigurationManager, twSessionService);
  }
}
