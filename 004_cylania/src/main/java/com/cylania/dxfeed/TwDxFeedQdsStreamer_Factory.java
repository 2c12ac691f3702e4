/*
 * Dagger factory that builds a new TwDxFeedQdsStreamer on every get(), passing the AppTwSession,
 * AppSession and DesktopPreferences returned by its three providers to the constructor.
 */
package com.cylania.dxfeed;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.net.AppSession;
import com.cylania.tw.net.AppTwSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwDxFeedQdsStreamer_Factory implements Factory<TwDxFeedQdsStreamer> {
  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  public TwDxFeedQdsStreamer_Factory(
      Provider<AppTwSession> appTwSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null provider fails
    // later, inside get().
    assert appTwSessionProvider != null;
    this.appTwSessionProvider = appTwSessionProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }

  @Override
  public TwDxFeedQdsStreamer get() {
    return new TwDxFeedQdsStreamer(
        appTwSessionProvider.get(), appSessionProvider.get(), desktopPreferencesProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same providers.
   */
  public static Factory<TwDxFeedQdsStreamer> create(
      Provider<AppTwSession> appTwSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider) {
    return new TwDxFeedQdsStreamer_Factory(
        appTwSessionProvider, appSessionProvider, desktopPreferencesProvider);
  }
}
