/*
 * Supplies WebViewSessionGate instances for injection. get() resolves the DesktopActivityMonitor
 * and TwEnvironment from the stored providers and passes them to the constructor. No web view is
 * configured here; that waits for the gate's start() call.
 */
package com.cylania.desktop.session;

import com.cylania.tw.config.TwEnvironment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is metadata only; each get() call constructs a new gate and asks each provider once.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WebViewSessionGate_Factory implements Factory<WebViewSessionGate> {
  private final Provider<DesktopActivityMonitor> activityMonitorProvider;

  private final Provider<TwEnvironment> environmentProvider;

  public WebViewSessionGate_Factory(Provider<DesktopActivityMonitor> activityMonitorProvider,
      Provider<TwEnvironment> environmentProvider) {
    this.activityMonitorProvider = activityMonitorProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public WebViewSessionGate get() {
    return newInstance(activityMonitorProvider.get(), environmentProvider.get());
  }

  public static WebViewSessionGate_Factory create(
      Provider<DesktopActivityMonitor> activityMonitorProvider,
      Provider<TwEnvironment> environmentProvider) {
    return new WebViewSessionGate_Factory(activityMonitorProvider, environmentProvider);
  }

  /**
   * Static construction for callers that hold both dependencies directly.
   */
  public static WebViewSessionGate newInstance(DesktopActivityMonitor activityMonitor,
      TwEnvironment environment) {
    return new WebViewSessionGate(activityMonitor, environment);
  }
}
