package com.cylania.ui.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwQuoteAlertStreamer;
import com.cylania.tw.service.TwQuoteAlertService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a QuoteAlertsManager from its six providers on each get(); singleton scoping is left to the component.
 */
public final class QuoteAlertsManager_Factory implements Factory<QuoteAlertsManager> {
  private final Provider<TwQuoteAlertService> twQuoteAlertServiceProvider;

  private final Provider<TwQuoteAlertStreamer> twQuoteAlertStreamerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<? extends AppTwSession> sessionProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public QuoteAlertsManager_Factory(Provider<TwQuoteAlertService> twQuoteAlertServiceProvider, Provider<TwQuoteAlertStreamer> twQuoteAlertStreamerProvider, Provider<RunLoop> runLoopProvider, Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<? extends AppTwSession> sessionProvider, Provider<QuoteService> quoteServiceProvider) {
    this.twQuoteAlertServiceProvider = twQuoteAlertServiceProvider;
    this.twQuoteAlertStreamerProvider = twQuoteAlertStreamerProvider;
    this.runLoopProvider = runLoopProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.sessionProvider = sessionProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public QuoteAlertsManager get() {
    return newInstance(twQuoteAlertServiceProvider.get(), twQuoteAlertStreamerProvider.get(), runLoopProvider.get(), selectedSecurityManagerProvider.get(), sessionProvider.get(), quoteServiceProvider.get());
  }

  public static QuoteAlertsManager_Factory create(Provider<TwQuoteAlertService> twQuoteAlertServiceProvider, Provider<TwQuoteAlertStreamer> twQuoteAlertStreamerProvider, Provider<RunLoop> runLoopProvider, Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<? extends AppTwSession> sessionProvider, Provider<QuoteService> quoteServiceProvider) {
    return new QuoteAlertsManager_Factory(twQuoteAlertServiceProvider, twQuoteAlertStreamerProvider, runLoopProvider, selectedSecurityManagerProvider, sessionProvider, quoteServiceProvider);
  }

  public static QuoteAlertsManager newInstance(TwQuoteAlertService twQuoteAlertService, TwQuoteAlertStreamer twQuoteAlertStreamer, RunLoop runLoop, SelectedSecurityManager selectedSecurityManager, AppTwSession session, QuoteService quoteService) {
    return new QuoteAlertsManager(twQuoteAlertService, twQuoteAlertStreamer, runLoop, selectedSecurityManager, session, quoteService);
  }
}
