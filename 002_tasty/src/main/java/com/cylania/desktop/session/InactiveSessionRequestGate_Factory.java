/*
 * Supplies InactiveSessionRequestGate instances for injection. get() resolves a
 * DesktopActivityMonitor and a TwEnvironment from the stored providers and hands them to the
 * constructor, which reads the service host from the environment at that moment.
 */
package com.cylania.desktop.session;

import com.cylania.tw.config.TwEnvironment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded as metadata only; each get() call constructs a new gate and asks each
 * provider once.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class InactiveSessionRequestGate_Factory implements Factory<InactiveSessionRequestGate> {
  private final Provider<DesktopActivityMonitor> activityMonitorProvider;

  private final Provider<TwEnvironment> environmentProvider;

  public InactiveSessionRequestGate_Factory(
      Provider<DesktopActivityMonitor> activityMonitorProvider,
      Provider<TwEnvironment> environmentProvider) {
    this.activityMonitorProvider = activityMonitorProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public InactiveSessionRequestGate get() {
    return newInstance(activityMonitorProvider.get(), environmentProvider.get());
  }

  public static InactiveSessionRequestGate_Factory create(
      Provider<DesktopActivityMonitor> activityMonitorProvider,
      Provider<TwEnvironment> environmentProvider) {
    return new InactiveSessionRequestGate_Factory(activityMonitorProvider, environmentProvider);
  }

  /**
   * Same construction without providers, for callers that hold both values directly.
   */
  public static InactiveSessionRequestGate newInstance(DesktopActivityMonitor activityMonitor,
      TwEnvironment environment) {
    return new InactiveSessionRequestGate(activityMonitor, environment);
  }
}
