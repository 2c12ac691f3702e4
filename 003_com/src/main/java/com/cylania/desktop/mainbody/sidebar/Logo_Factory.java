package com.cylania.desktop.mainbody.sidebar;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javafx.application.HostServices;

import javax.inject.Provider;

import tasty.desktop.jmx.JvmPerformanceStage;

/**
 * Builds Logo from providers; the performance stage is wrapped so it is created at most once and
 * only when first needed.
 */
public final class Logo_Factory implements Factory<Logo> {
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<JvmPerformanceStage> jvmPerformanceStageProvider;

  public Logo_Factory(
      Provider<HostServices> hostServicesProvider,
      Provider<JvmPerformanceStage> jvmPerformanceStageProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.jvmPerformanceStageProvider = jvmPerformanceStageProvider;
  }

  @Override
  public Logo get() {
    // Host services are resolved eagerly on each get; the stage provider is deferred.
    return newInstance(
        hostServicesProvider.get(), DoubleCheck.lazy(jvmPerformanceStageProvider));
  }

  public static Logo_Factory create(
      Provider<HostServices> hostServicesProvider,
      Provider<JvmPerformanceStage> jvmPerformanceStageProvider) {
    return new Logo_Factory(hostServicesProvider, jvmPerformanceStageProvider);
  }

  /**
   * Lets callers build a Logo from already resolved dependencies.
   */
  public static Logo newInstance(HostServices hostServices,
      Lazy<JvmPerformanceStage> jvmPerformanceStageProvider) {
    return new Logo(hostServices, jvmPerformanceStageProvider);
  }
}
