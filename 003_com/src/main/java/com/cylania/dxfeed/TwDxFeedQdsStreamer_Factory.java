/*
 * Builds TwDxFeedQdsStreamer instances for the dependency injector from three providers of the
 * session, the local desktop preferences and the executor.
 */
package com.cylania.dxfeed;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tw.DesktopTwSession;

import dagger.internal.Factory;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * Keeps providers rather than values, so the dependencies are looked up only when an instance is
 * requested.
 */
public final class TwDxFeedQdsStreamer_Factory implements Factory<TwDxFeedQdsStreamer> {
  private final Provider<DesktopTwSession> appTwSessionProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private final Provider<ScheduledExecutorService> executorProvider;

  public TwDxFeedQdsStreamer_Factory(
      Provider<DesktopTwSession> appTwSessionProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<ScheduledExecutorService> executorProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public TwDxFeedQdsStreamer get() {
    return newInstance(appTwSessionProvider.get(), desktopPreferencesProvider.get(), executorProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a factory without calling any of them.
   */
  public static TwDxFeedQdsStreamer_Factory create(
      Provider<DesktopTwSession> appTwSessionProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<ScheduledExecutorService> executorProvider) {
    return new TwDxFeedQdsStreamer_Factory(appTwSessionProvider, desktopPreferencesProvider, executorProvider);
  }

  /**
   * Builds a streamer directly from ready values, bypassing the providers.
   */
  public static TwDxFeedQdsStreamer newInstance(DesktopTwSession appTwSession,
      LocalDesktopPreferences desktopPreferences, ScheduledExecutorService executor) {
    return new TwDxFeedQdsStreamer(appTwSession, desktopPreferences, executor);
  }
}
