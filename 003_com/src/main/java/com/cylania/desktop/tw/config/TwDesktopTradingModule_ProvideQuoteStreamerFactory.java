/*
 * Provides the DxQuoteStreamer by resolving LocalDesktopPreferences, wrapping the two streamer
 * Providers with DoubleCheck.lazy and passing all three to
 * TwDesktopTradingModule.provideQuoteStreamer. The module calls get() on only one Lazy, so only
 * the QDS JavaFX streamer or the websocket streamer is instantiated. Each factory get() builds new
 * Lazy wrappers, and the returned streamer is null-checked.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.dxfeed.TwDxFeedQdsJavaFxStreamer;
import com.cylania.dxfeed.TwDxQuoteStreamerWebsocket;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TwDesktopTradingModule_ProvideQuoteStreamerFactory implements Factory<DxQuoteStreamer> {
  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  // Like the websocket field below, this holds a plain Provider that get() wraps into a Lazy.
  private final Provider<TwDxFeedQdsJavaFxStreamer> qdsLazyProvider;

  private final Provider<TwDxQuoteStreamerWebsocket> websocketLazyProvider;

  public TwDesktopTradingModule_ProvideQuoteStreamerFactory(
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<TwDxFeedQdsJavaFxStreamer> qdsLazyProvider,
      Provider<TwDxQuoteStreamerWebsocket> websocketLazyProvider) {
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.qdsLazyProvider = qdsLazyProvider;
    this.websocketLazyProvider = websocketLazyProvider;
  }

  @Override
  public DxQuoteStreamer get() {
    // For example, if useQuoteWebsocket reads false, the module calls qdsLazy.get(), which invokes
    // qdsLazyProvider once and returns a TwDxFeedQdsJavaFxStreamer, while websocketLazyProvider is
    // never called.
    return provideQuoteStreamer(desktopPreferencesProvider.get(), DoubleCheck.lazy(qdsLazyProvider), DoubleCheck.lazy(websocketLazyProvider));
  }

  public static TwDesktopTradingModule_ProvideQuoteStreamerFactory create(
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<TwDxFeedQdsJavaFxStreamer> qdsLazyProvider,
      Provider<TwDxQuoteStreamerWebsocket> websocketLazyProvider) {
    return new TwDesktopTradingModule_ProvideQuoteStreamerFactory(desktopPreferencesProvider, qdsLazyProvider, websocketLazyProvider);
  }

  // Callable directly with ready-made Lazy handles; it adds only a null check on the module's
  // result.
  public static DxQuoteStreamer provideQuoteStreamer(LocalDesktopPreferences desktopPreferences,
      Lazy<TwDxFeedQdsJavaFxStreamer> qdsLazy, Lazy<TwDxQuoteStreamerWebsocket> websocketLazy) {
    return Preconditions.checkNotNullFromProvides(TwDesktopTradingModule.provideQuoteStreamer(desktopPreferences, qdsLazy, websocketLazy));
  }
}
