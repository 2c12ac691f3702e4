package com.cylania.desktop.tw.config;

import com.cylania.desktop.tw.DesktopTwSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory, so one shared instance serves all callers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TwDesktopTradingModule_ProvideDesktopTwSessionFactory implements Factory<DesktopTwSession> {
  @Override
  public DesktopTwSession get() {
    // Each call builds a new DesktopTwSession. Reuse within a session comes from the component's
    // scope.
    return provideDesktopTwSession();
  }

  public static TwDesktopTradingModule_ProvideDesktopTwSessionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DesktopTwSession provideDesktopTwSession() {
    return Preconditions.checkNotNullFromProvides(TwDesktopTradingModule.provideDesktopTwSession());
  }

  // Holder idiom: the instance is created lazily on first create, with thread safety from class
  // initialization.
  private static final class InstanceHolder {
    private static final TwDesktopTradingModule_ProvideDesktopTwSessionFactory INSTANCE = new TwDesktopTradingModule_ProvideDesktopTwSessionFactory();
  }
}
