/*
 * Supplies QuoteAlertsManager instances for dependency injection. The constructor stores the six
 * providers, and get() asks each of them for a value at call time and passes the results to the
 * manager's injected constructor. Building a manager only stores its services; alerts are loaded
 * and the streamer is followed only once start() is called.
 */
package com.cylania.ui.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwQuoteAlertStreamer;
import com.cylania.tw.service.TwQuoteAlertService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new QuoteAlertsManager from six providers on each get(); singleton scoping is left to
 * the component.
 */
public final class QuoteAlertsManager_Factory implements Factory<QuoteAlertsManager> {
  private final Provider<TwQuoteAlertService> quoteAlertServiceProvider;

  private final Provider<TwQuoteAlertStreamer> quoteAlertStreamerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  /**
   * The wildcard lets the component pass a provider of any AppTwSession subtype; the manager
   * receives whatever session that provider returns.
   */
  private final Provider<? extends AppTwSession> sessionProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public QuoteAlertsManager_Factory(
      Provider<TwQuoteAlertService> quoteAlertServiceProvider,
      Provider<TwQuoteAlertStreamer> quoteAlertStreamerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<? extends AppTwSession> sessionProvider,
      Provider<QuoteService> quoteServiceProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and throws NullPointerException on the first get().
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert quoteAlertServiceProvider != null;
    this.quoteAlertServiceProvider = quoteAlertServiceProvider;
    assert quoteAlertStreamerProvider != null;
    this.quoteAlertStreamerProvider = quoteAlertStreamerProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public QuoteAlertsManager get() {
    // Every call reads all providers afresh, in the manager constructor's argument order rather
    // than the order the fields were assigned in, so nothing is cached here.
    return new QuoteAlertsManager(
        quoteAlertServiceProvider.get(),
        quoteAlertStreamerProvider.get(),
        runLoopProvider.get(),
        selectedSecurityManagerProvider.get(),
        sessionProvider.get(),
        quoteServiceProvider.get());
  }

  /**
   * Does the same as the constructor, but the result is typed as the Factory interface.
   */
  public static Factory<QuoteAlertsManager> create(
      Provider<TwQuoteAlertService> quoteAlertServiceProvider,
      Provider<TwQuoteAlertStreamer> quoteAlertStreamerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<? extends AppTwSession> sessionProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new QuoteAlertsManager_Factory(
        quoteAlertServiceProvider,
        quoteAlertStreamerProvider,
        runLoopProvider,
        selectedSecurityManagerProvider,
        sessionProvider,
        quoteServiceProvider);
  }
}
