/*
 * Dagger factory for ConnectionStatusManager. It keeps one provider per constructor argument and
 * asks each provider for its value on every get(), passing the values in the constructor's order.
 * Because the constructor registers observers on both streamer managers and on the network
 * tracker, each get() adds another set of observers to those shared objects.
 */
package com.cylania.tw.ui.status;

import com.cylania.net.HttpNetworkFailureTracker;
import com.cylania.runloop.RunLoop;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata()
@QualifierMetadata
@DaggerGenerated
public final class ConnectionStatusManager_Factory implements Factory<ConnectionStatusManager> {
  /**
   * Wildcard providers accept a provider of any subtype, such as one yielding TwStreamerManager.
   */
  private final Provider<? extends BrokerageStreamerManager> accountStreamerManagerProvider;
  private final Provider<TwQuoteStreamerManager> quoteStreamerManagerProvider;
  private final Provider<? extends AppTwSession> appTwSessionProvider;
  private final Provider<HttpNetworkFailureTracker> networkFailureTrackerProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public ConnectionStatusManager_Factory(Provider<? extends BrokerageStreamerManager> accountStreamerManagerProvider,
      Provider<TwQuoteStreamerManager> quoteStreamerManagerProvider,
      Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<HttpNetworkFailureTracker> networkFailureTrackerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.accountStreamerManagerProvider = accountStreamerManagerProvider;
    this.quoteStreamerManagerProvider = quoteStreamerManagerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.networkFailureTrackerProvider = networkFailureTrackerProvider;
    this.runLoopProvider = runLoopProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public ConnectionStatusManager get() {
    // Builds a new instance on every call; this class does no caching.
    return newInstance(accountStreamerManagerProvider.get(), quoteStreamerManagerProvider.get(), appTwSessionProvider.get(), networkFailureTrackerProvider.get(), runLoopProvider.get(), loggerFactoryProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get().
   */
  public static ConnectionStatusManager_Factory create(Provider<? extends BrokerageStreamerManager> accountStreamerManagerProvider,
      Provider<TwQuoteStreamerManager> quoteStreamerManagerProvider,
      Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<HttpNetworkFailureTracker> networkFailureTrackerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new ConnectionStatusManager_Factory(accountStreamerManagerProvider, quoteStreamerManagerProvider, appTwSessionProvider, networkFailureTrackerProvider, runLoopProvider, loggerFactoryProvider);
  }

  /**
   * Builds directly from ready values, bypassing the providers.
   */
  public static ConnectionStatusManager newInstance(BrokerageStreamerManager accountStreamerManager, TwQuoteStreamerManager quoteStreamerManager, AppTwSession appTwSession, HttpNetworkFailureTracker networkFailureTracker, RunLoop runLoop, DoughLoggerFactory loggerFactory) {
    return new ConnectionStatusManager(accountStreamerManager, quoteStreamerManager, appTwSession, networkFailureTracker, runLoop, loggerFactory);
  }
}
