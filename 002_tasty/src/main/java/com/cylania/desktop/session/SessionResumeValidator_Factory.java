/*
 * Supplies SessionResumeValidator instances for injection. get() resolves the
 * DesktopActivityMonitor and the DesktopInvalidSessionHandler from the stored providers and passes
 * them to the constructor. The returned validator is not yet listening, and its start() must still
 * be called to register it with the monitor.
 */
package com.cylania.desktop.session;

import com.cylania.desktop.login.DesktopInvalidSessionHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded only; get() builds a new validator each time, with its own
 * wasSuspended flag starting false.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SessionResumeValidator_Factory implements Factory<SessionResumeValidator> {
  private final Provider<DesktopActivityMonitor> activityMonitorProvider;

  private final Provider<DesktopInvalidSessionHandler> invalidSessionHandlerProvider;

  public SessionResumeValidator_Factory(
      Provider<DesktopActivityMonitor> activityMonitorProvider,
      Provider<DesktopInvalidSessionHandler> invalidSessionHandlerProvider) {
    this.activityMonitorProvider = activityMonitorProvider;
    this.invalidSessionHandlerProvider = invalidSessionHandlerProvider;
  }

  @Override
  public SessionResumeValidator get() {
    return newInstance(activityMonitorProvider.get(), invalidSessionHandlerProvider.get());
  }

  public static SessionResumeValidator_Factory create(
      Provider<DesktopActivityMonitor> activityMonitorProvider,
      Provider<DesktopInvalidSessionHandler> invalidSessionHandlerProvider) {
    return new SessionResumeValidator_Factory(activityMonitorProvider, invalidSessionHandlerProvider);
  }

  /**
   * Direct construction without providers, for callers that hold both values.
   */
  public static SessionResumeValidator newInstance(DesktopActivityMonitor activityMonitor,
      DesktopInvalidSessionHandler invalidSessionHandler) {
    return new SessionResumeValidator(activityMonitor, invalidSessionHandler);
  }
}
