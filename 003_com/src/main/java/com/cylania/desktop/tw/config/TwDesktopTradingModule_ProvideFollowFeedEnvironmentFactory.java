/*
 * Provides the follow-feed environment through
 * TwDesktopTradingModule.provideFollowFeedEnvironment, which takes no inputs. Because there are no
 * dependencies, create() returns one shared factory, while each get() still calls the module
 * method again.
 */
package com.cylania.desktop.tw.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tasty.follow.config.FollowFeedEnvironment;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TwDesktopTradingModule_ProvideFollowFeedEnvironmentFactory implements Factory<FollowFeedEnvironment> {
  @Override
  public FollowFeedEnvironment get() {
    return provideFollowFeedEnvironment();
  }

  public static TwDesktopTradingModule_ProvideFollowFeedEnvironmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FollowFeedEnvironment provideFollowFeedEnvironment() {
    return Preconditions.checkNotNullFromProvides(TwDesktopTradingModule.provideFollowFeedEnvironment());
  }

  // The nested holder class defers creating INSTANCE until create() first touches it. JVM class
  // initialization guarantees one instance without explicit locking.
  private static final class InstanceHolder {
    private static final TwDesktopTradingModule_ProvideFollowFeedEnvironmentFactory INSTANCE = new TwDesktopTradingModule_ProvideFollowFeedEnvironmentFactory();
  }
}
