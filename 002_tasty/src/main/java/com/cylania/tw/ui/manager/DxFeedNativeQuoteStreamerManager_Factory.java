/*
 * Builds DxFeedNativeQuoteStreamerManager objects for Dagger from five providers. get reads them
 * in constructor order (statistics manager, session, streamer, environment, logger factory) and
 * passes the values to newInstance, which calls the constructor. The constructor registers a state
 * listener on the streamer it receives, so every instance built here adds its own listener to that
 * streamer.
 */
package com.cylania.tw.ui.manager;

import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Empty scope: the binding is unscoped, so each get makes a new manager that registers one more
 * listener on whatever streamer the provider returns.
 */
@ScopeMetadata()
@QualifierMetadata
@DaggerGenerated
public final class DxFeedNativeQuoteStreamerManager_Factory implements Factory<DxFeedNativeQuoteStreamerManager> {
  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;
  /**
   * Accepts a provider of any AppTwSession subtype. The environment provider below is just as
   * flexible.
   */
  private final Provider<? extends AppTwSession> appTwSessionProvider;
  private final Provider<DxFeedNativeStreamer> quoteStreamerProvider;
  private final Provider<? extends TwEnvironment> twEnvironmentProvider;
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public DxFeedNativeQuoteStreamerManager_Factory(Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<DxFeedNativeStreamer> quoteStreamerProvider,
      Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.quoteStreamerProvider = quoteStreamerProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public DxFeedNativeQuoteStreamerManager get() {
    // Each get asks all five providers again, and the logger factory is used during construction
    // to create the manager's logger.
    return newInstance(accountStatisticsUpdateManagerProvider.get(), appTwSessionProvider.get(), quoteStreamerProvider.get(), twEnvironmentProvider.get(), loggerFactoryProvider.get());
  }

  public static DxFeedNativeQuoteStreamerManager_Factory create(Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<DxFeedNativeStreamer> quoteStreamerProvider,
      Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new DxFeedNativeQuoteStreamerManager_Factory(accountStatisticsUpdateManagerProvider, appTwSessionProvider, quoteStreamerProvider, twEnvironmentProvider, loggerFactoryProvider);
  }

  /**
   * Direct construction. The new manager registers its listener on the streamer passed in.
   */
  public static DxFeedNativeQuoteStreamerManager newInstance(AccountStatisticsUpdateManager accountStatisticsUpdateManager, AppTwSession appTwSession, DxFeedNativeStreamer quoteStreamer, TwEnvironment twEnvironment, DoughLoggerFactory loggerFactory) {
    return new DxFeedNativeQuoteStreamerManager(accountStatisticsUpdateManager, appTwSession, quoteStreamer, twEnvironment, loggerFactory);
  }
}
