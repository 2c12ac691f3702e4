/*
 * Builds TwDxQuoteStreamerWebsocket instances for the dependency injector from providers of the
 * session, the run loop feed streamer, the async task service and the quote service.
 */
package com.cylania.dxfeed;

import com.cylania.service.QuoteService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.dx.net.RunLoopDxFeedStreamer;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one provider per constructor argument, and each provider is used only when get is called.
 */
public final class TwDxQuoteStreamerWebsocket_Factory implements Factory<TwDxQuoteStreamerWebsocket> {
  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<RunLoopDxFeedStreamer> dxFeedStreamerProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public TwDxQuoteStreamerWebsocket_Factory(Provider<AppTwSession> appTwSessionProvider,
      Provider<RunLoopDxFeedStreamer> dxFeedStreamerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.dxFeedStreamerProvider = dxFeedStreamerProvider;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public TwDxQuoteStreamerWebsocket get() {
    return newInstance(appTwSessionProvider.get(), dxFeedStreamerProvider.get(), asyncTaskServiceProvider.get(), quoteServiceProvider.get());
  }

  /**
   * Wraps the providers without resolving any of them, so building the factory has no side
   * effects.
   */
  public static TwDxQuoteStreamerWebsocket_Factory create(
      Provider<AppTwSession> appTwSessionProvider,
      Provider<RunLoopDxFeedStreamer> dxFeedStreamerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new TwDxQuoteStreamerWebsocket_Factory(appTwSessionProvider, dxFeedStreamerProvider, asyncTaskServiceProvider, quoteServiceProvider);
  }

  /**
   * Passes ready values straight to the constructor. The observers are registered on the given
   * streamer at that point.
   */
  public static TwDxQuoteStreamerWebsocket newInstance(AppTwSession appTwSession,
      RunLoopDxFeedStreamer dxFeedStreamer, AsyncTaskService asyncTaskService,
      QuoteService quoteService) {
    return new TwDxQuoteStreamerWebsocket(appTwSession, dxFeedStreamer, asyncTaskService, quoteService);
  }
}
