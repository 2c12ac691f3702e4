/*
 * Dagger factory for the JavaFX streamer. It stores providers for the session, the preferences and
 * the scheduled executor. On each get() it draws one value from each provider and builds the
 * streamer through newInstance.
 */
package com.cylania.dxfeed;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tw.DesktopTwSession;

import dagger.internal.Factory;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class TwDxFeedQdsJavaFxStreamer_Factory implements Factory<TwDxFeedQdsJavaFxStreamer> {
  private final Provider<DesktopTwSession> appTwSessionProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private final Provider<ScheduledExecutorService> executorProvider;

  public TwDxFeedQdsJavaFxStreamer_Factory(
      Provider<DesktopTwSession> appTwSessionProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<ScheduledExecutorService> executorProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Builds a new streamer on every call; the factory keeps no reference to it.
   */
  @Override
  public TwDxFeedQdsJavaFxStreamer get() {
    return newInstance(
        appTwSessionProvider.get(),
        desktopPreferencesProvider.get(),
        executorProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static TwDxFeedQdsJavaFxStreamer_Factory create(
      Provider<DesktopTwSession> appTwSessionProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<ScheduledExecutorService> executorProvider) {
    return new TwDxFeedQdsJavaFxStreamer_Factory(
        appTwSessionProvider,
        desktopPreferencesProvider,
        executorProvider);
  }

  /**
   * Passes the values in the order of the streamer's constructor, for callers that already hold
   * all three.
   */
  public static TwDxFeedQdsJavaFxStreamer newInstance(
      DesktopTwSession appTwSession,
      LocalDesktopPreferences desktopPreferences,
      ScheduledExecutorService executor) {
    return new TwDxFeedQdsJavaFxStreamer(appTwSession, desktopPreferences, executor);
  }
}
