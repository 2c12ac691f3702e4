/*
 * Dagger factory that produces TwDxQuoteStreamerWebsocket by calling the module's
 * provideDxFeedQdsStreamer with the AppTwSession and RunLoopDxFeedStreamer from its providers.
 * Each get() calls the module method again, and a null result becomes an exception.
 */
package com.cylania.dxfeed;

import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.dx.net.RunLoopDxFeedStreamer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDxFeedWebsocketModule_ProvideDxFeedQdsStreamerFactory implements Factory<TwDxQuoteStreamerWebsocket> {
  private final TwDxFeedWebsocketModule module;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<RunLoopDxFeedStreamer> dxFeedStreamerProvider;

  public TwDxFeedWebsocketModule_ProvideDxFeedQdsStreamerFactory(
      TwDxFeedWebsocketModule module,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<RunLoopDxFeedStreamer> dxFeedStreamerProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null argument fails
    // later, inside get().
    assert module != null;
    this.module = module;
    assert appTwSessionProvider != null;
    this.appTwSessionProvider = appTwSessionProvider;
    assert dxFeedStreamerProvider != null;
    this.dxFeedStreamerProvider = dxFeedStreamerProvider;
  }

  @Override
  public TwDxQuoteStreamerWebsocket get() {
    // A null from the module method throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.provideDxFeedQdsStreamer(appTwSessionProvider.get(), dxFeedStreamerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to calling the constructor with the same module and providers.
   */
  public static Factory<TwDxQuoteStreamerWebsocket> create(
      TwDxFeedWebsocketModule module,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<RunLoopDxFeedStreamer> dxFeedStreamerProvider) {
    return new TwDxFeedWebsocketModule_ProvideDxFeedQdsStreamerFactory(
        module, appTwSessionProvider, dxFeedStreamerProvider);
  }
}
