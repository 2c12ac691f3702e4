/*
 * Supplies a DxQuoteStreamer by handing the module's provideQuoteStreamer method the current
 * DesktopPreferences and two deferred streamer candidates, one QDS-based and one websocket-based.
 * Each candidate provider is wrapped by DoubleCheck.lazy, so a streamer is built only if the
 * module calls get on its Lazy, and each Lazy builds at most once. A null result from the module
 * raises a NullPointerException carrying the quoted message.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.dxfeed.TwDxFeedQdsJavaFxStreamer;
import com.cylania.dxfeed.TwDxQuoteStreamerWebsocket;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDesktopTradingModule_ProvideQuoteStreamerFactory
  implements Factory<DxQuoteStreamer>
{
  private final TwDesktopTradingModule module;
  private final Provider<DesktopPreferences> desktopPreferencesProvider;
  private final Provider<TwDxFeedQdsJavaFxStreamer> qdsLazyProvider;
  private final Provider<TwDxQuoteStreamerWebsocket> websocketLazyProvider;
  
  public TwDesktopTradingModule_ProvideQuoteStreamerFactory(TwDesktopTradingModule module, Provider<DesktopPreferences> desktopPreferencesProvider, Provider<TwDxFeedQdsJavaFxStreamer> qdsLazyProvider, Provider<TwDxQuoteStreamerWebsocket> websocketLazyProvider)
  {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored here and fails only later, when get dereferences it.
    assert (module != null);
    this.module = module;
    assert (desktopPreferencesProvider != null);
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    assert (qdsLazyProvider != null);
    this.qdsLazyProvider = qdsLazyProvider;
    assert (websocketLazyProvider != null);
    this.websocketLazyProvider = websocketLazyProvider;
  }
  
  public DxQuoteStreamer get()
  {
    // Fresh Lazy wrappers are made on every call. A streamer built through one call's Lazy is
    // therefore reused by a later call only if the underlying provider itself returns the same
    // instance.
    return (DxQuoteStreamer)Preconditions.checkNotNull(this.module.provideQuoteStreamer((DesktopPreferences)this.desktopPreferencesProvider.get(), DoubleCheck.lazy(this.qdsLazyProvider), DoubleCheck.lazy(this.websocketLazyProvider)), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  /**
   * Static equivalent of the constructor, returned as the Factory interface type.
   */
  public static Factory<DxQuoteStreamer> create(TwDesktopTradingModule module, Provider<DesktopPreferences> desktopPreferencesProvider, Provider<TwDxFeedQdsJavaFxStreamer> qdsLazyProvider, Provider<TwDxQuoteStreamerWebsocket> websocketLazyProvider)
  {
    return new TwDesktopTradingModule_ProvideQuoteStreamerFactory(module, desktopPreferencesProvider, qdsLazyProvider, websocketLazyProvider);
  }
}
