/*
 * Builds TwSessionManager instances for a Dagger object graph. The constructor, or the static
 * create method, stores twelve Provider references. Each get() call asks every provider for a
 * value and passes the results, in the same order, to a new TwSessionManager. The factory keeps
 * nothing between calls, so whether one manager ends up shared depends on how this factory is
 * used. Providers are resolved lazily, when get() runs, not when the factory is built.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.account.model.AccountPreferenceManager;
import com.cylania.desktop.manager.SessionKeepAliveManager;
import com.cylania.desktop.manager.StreamerManager;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.trade.service.FuturesContractsService;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, which extends javax.inject.Provider, so this factory can
 * itself be handed to anything that expects a Provider of TwSessionManager.
 */
public final class TwSessionManager_Factory implements Factory<TwSessionManager> {
  /**
   * Every provider field is final and set once in the constructor, and each matches one
   * TwSessionManager constructor parameter in the order get() passes them.
   */
  private final Provider<DesktopTwSession> appTwSessionProvider;

  private final Provider<TwAccountService> twAccountServiceProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  private final Provider<TwSessionService> twSessionServiceProvider;

  /**
   * Typed to the StreamerManager interface rather than a concrete streamer class, so
   * TwSessionManager receives whatever implementation the graph binds to that interface.
   */
  private final Provider<StreamerManager> twStreamerManagerProvider;

  private final Provider<DxQuoteStreamer> dxQuoteStreamerProvider;

  private final Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider;

  private final Provider<SessionKeepAliveManager> sessionKeepAliveManagerProvider;

  private final Provider<AccountPreferenceManager> accountPreferenceManagerProvider;

  private final Provider<FuturesContractsService> futuresContractsServiceProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  public TwSessionManager_Factory(
      Provider<DesktopTwSession> appTwSessionProvider,
      Provider<TwAccountService> twAccountServiceProvider,
      Provider<Bus> eventBusProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<StreamerManager> twStreamerManagerProvider,
      Provider<DxQuoteStreamer> dxQuoteStreamerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
      Provider<SessionKeepAliveManager> sessionKeepAliveManagerProvider,
      Provider<AccountPreferenceManager> accountPreferenceManagerProvider,
      Provider<FuturesContractsService> futuresContractsServiceProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    // These assert statements only run when the JVM has assertions enabled (-ea). Otherwise a null
    // provider is stored silently and only fails with a NullPointerException when get()
    // dereferences it.
    assert appTwSessionProvider != null;
    this.appTwSessionProvider = appTwSessionProvider;
    assert twAccountServiceProvider != null;
    this.twAccountServiceProvider = twAccountServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    assert twSessionServiceProvider != null;
    this.twSessionServiceProvider = twSessionServiceProvider;
    assert twStreamerManagerProvider != null;
    this.twStreamerManagerProvider = twStreamerManagerProvider;
    assert dxQuoteStreamerProvider != null;
    this.dxQuoteStreamerProvider = dxQuoteStreamerProvider;
    assert quoteStreamerTokenServiceProvider != null;
    this.quoteStreamerTokenServiceProvider = quoteStreamerTokenServiceProvider;
    assert sessionKeepAliveManagerProvider != null;
    this.sessionKeepAliveManagerProvider = sessionKeepAliveManagerProvider;
    assert accountPreferenceManagerProvider != null;
    this.accountPreferenceManagerProvider = accountPreferenceManagerProvider;
    assert futuresContractsServiceProvider != null;
    this.futuresContractsServiceProvider = futuresContractsServiceProvider;
    assert unifiedAccountsManagerProvider != null;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
  }

  @Override
  public TwSessionManager get() {
    // Java evaluates the arguments left to right, so the providers are called in parameter order.
    // If one throws, the earlier providers have already produced their values and no manager is
    // built.
    return new TwSessionManager(
        appTwSessionProvider.get(),
        twAccountServiceProvider.get(),
        eventBusProvider.get(),
        desktopPreferencesProvider.get(),
        twSessionServiceProvider.get(),
        twStreamerManagerProvider.get(),
        dxQuoteStreamerProvider.get(),
        quoteStreamerTokenServiceProvider.get(),
        sessionKeepAliveManagerProvider.get(),
        accountPreferenceManagerProvider.get(),
        futuresContractsServiceProvider.get(),
        unifiedAccountsManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor. It returns the result typed as
   * Factory, so callers don't depend on this concrete class.
   */
  public static Factory<TwSessionManager> create(
      Provider<DesktopTwSession> appTwSessionProvider,
      Provider<TwAccountService> twAccountServiceProvider,
      Provider<Bus> eventBusProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<StreamerManager> twStreamerManagerProvider,
      Provider<DxQuoteStreamer> dxQuoteStreamerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
      Provider<SessionKeepAliveManager> sessionKeepAliveManagerProvider,
      Provider<AccountPreferenceManager> accountPreferenceManagerProvider,
      Provider<FuturesContractsService> futuresContractsServiceProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    return new TwSessionManager_Factory(
        appTwSessionProvider,
        twAccountServiceProvider,
        eventBusProvider,
        desktopPreferencesProvider,
        twSessionServiceProvider,
        twStreamerManagerProvider,
        dxQuoteStreamerProvider,
        quoteStreamerTokenServiceProvider,
        sessionKeepAliveManagerProvider,
        accountPreferenceManagerProvider,
        futuresContractsServiceProvider,
        unifiedAccountsManagerProvider);
  }
}
