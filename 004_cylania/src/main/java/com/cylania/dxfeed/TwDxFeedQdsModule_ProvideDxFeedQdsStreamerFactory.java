/*
 * Adapts TwDxFeedQdsModule.provideDxFeedQdsStreamer to a Factory. get() fetches AppTwSession,
 * AppSession and DesktopPreferences from their providers, calls the module method with them and
 * returns its streamer after a null check. create is a static shortcut to the constructor.
 */
package com.cylania.dxfeed;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.net.AppSession;
import com.cylania.tw.net.AppTwSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDxFeedQdsModule_ProvideDxFeedQdsStreamerFactory
    implements Factory<TwDxFeedQdsJavaFxStreamer> {
  private final TwDxFeedQdsModule module;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  public TwDxFeedQdsModule_ProvideDxFeedQdsStreamerFactory(
      TwDxFeedQdsModule module,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider) {
    // These asserts run only with assertions enabled; without them a null is stored and fails once
    // get() dereferences it.
    assert module != null;
    this.module = module;
    assert appTwSessionProvider != null;
    this.appTwSessionProvider = appTwSessionProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }

  @Override
  public TwDxFeedQdsJavaFxStreamer get() {
    // Each call invokes the module method again; the @Singleton on that method is not enforced
    // inside this factory.
    return Preconditions.checkNotNull(
        module.provideDxFeedQdsStreamer(
            appTwSessionProvider.get(), appSessionProvider.get(), desktopPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same argument order as the constructor: the module, then the AppTwSession, AppSession and
   * DesktopPreferences providers.
   */
  public static Factory<TwDxFeedQdsJavaFxStreamer> create(
      TwDxFeedQdsModule module,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider) {
    return new TwDxFeedQdsModule_ProvideDxFeedQdsStreamerFactory(
        module, appTwSessionProvider, appSessionProvider, desktopPreferencesProvider);
  }
}
