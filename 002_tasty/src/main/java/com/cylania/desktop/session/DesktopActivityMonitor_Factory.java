/*
 * Supplies DesktopActivityMonitor instances for injection. get() pulls a RunLoop and an
 * ActivitySource from the stored providers and passes them to the public constructor, so the
 * environment-based grace and sleep-gap values apply.
 */
package com.cylania.desktop.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import com.cylania.runloop.RunLoop;

/**
 * The Singleton scope is only recorded here; get() itself builds a new monitor on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DesktopActivityMonitor_Factory implements Factory<DesktopActivityMonitor> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<ActivitySource> activitySourceProvider;

  public DesktopActivityMonitor_Factory(Provider<RunLoop> runLoopProvider,
      Provider<ActivitySource> activitySourceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.activitySourceProvider = activitySourceProvider;
  }

  @Override
  public DesktopActivityMonitor get() {
    return newInstance(runLoopProvider.get(), activitySourceProvider.get());
  }

  public static DesktopActivityMonitor_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<ActivitySource> activitySourceProvider) {
    return new DesktopActivityMonitor_Factory(runLoopProvider, activitySourceProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies and need no providers.
   */
  public static DesktopActivityMonitor newInstance(RunLoop runLoop, ActivitySource activitySource) {
    return new DesktopActivityMonitor(runLoop, activitySource);
  }
}
