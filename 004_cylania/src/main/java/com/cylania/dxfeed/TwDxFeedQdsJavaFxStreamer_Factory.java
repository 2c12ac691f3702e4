/*
 * Creates a TwDxFeedQdsJavaFxStreamer for dependency injection. get() pulls the two sessions and
 * the desktop preferences from their providers, constructs the streamer, applies the members
 * injector to it and returns it. create is a static shortcut to the constructor, which only stores
 * the four collaborators.
 */
package com.cylania.dxfeed;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.net.AppSession;
import com.cylania.tw.net.AppTwSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TwDxFeedQdsJavaFxStreamer_Factory implements Factory<TwDxFeedQdsJavaFxStreamer> {
  /**
   * Runs on each new streamer after its constructor, so member injection sees a fully constructed
   * object.
   */
  private final MembersInjector<TwDxFeedQdsJavaFxStreamer> twDxFeedQdsJavaFxStreamerMembersInjector;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  public TwDxFeedQdsJavaFxStreamer_Factory(
      MembersInjector<TwDxFeedQdsJavaFxStreamer> twDxFeedQdsJavaFxStreamerMembersInjector,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider) {
    // These null checks hold only when assertions are enabled; otherwise a null provider surfaces
    // in get().
    assert twDxFeedQdsJavaFxStreamerMembersInjector != null;
    this.twDxFeedQdsJavaFxStreamerMembersInjector = twDxFeedQdsJavaFxStreamerMembersInjector;
    assert appTwSessionProvider != null;
    this.appTwSessionProvider = appTwSessionProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }

  @Override
  public TwDxFeedQdsJavaFxStreamer get() {
    // Each call fetches fresh provider values and constructs a new streamer; nothing is cached in
    // this factory.
    return MembersInjectors.injectMembers(
        twDxFeedQdsJavaFxStreamerMembersInjector,
        new TwDxFeedQdsJavaFxStreamer(
            appTwSessionProvider.get(),
            appSessionProvider.get(),
            desktopPreferencesProvider.get()));
  }

  /**
   * The argument order matches the constructor exactly: the members injector, then the
   * AppTwSession, AppSession and DesktopPreferences providers.
   */
  public static Factory<TwDxFeedQdsJavaFxStreamer> create(
      MembersInjector<TwDxFeedQdsJavaFxStreamer> twDxFeedQdsJavaFxStreamerMembersInjector,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider) {
    return new TwDxFeedQdsJavaFxStreamer_Factory(
        twDxFeedQdsJavaFxStreamerMembersInjector,
        appTwSessionProvider,
        appSessionProvider,
        desktopPreferencesProvider);
  }
}
