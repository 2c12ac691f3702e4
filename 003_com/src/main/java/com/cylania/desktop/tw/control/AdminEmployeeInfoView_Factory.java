package com.cylania.desktop.tw.control;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.jmx.JvmPerformanceStage;
import tasty.tw.tradedeskadmin.AdminSession;

/**
 * Dagger factory: supplies the session and firm name on each get() and wraps the JVM stage
 * provider so the stage is created lazily.
 */
public final class AdminEmployeeInfoView_Factory implements Factory<AdminEmployeeInfoView> {
  private final Provider<AdminSession> tradeDeskSessionProvider;

  private final Provider<String> firmNameProvider;

  private final Provider<JvmPerformanceStage> jvmPerformanceStageProvider;

  public AdminEmployeeInfoView_Factory(Provider<AdminSession> tradeDeskSessionProvider,
      Provider<String> firmNameProvider, Provider<JvmPerformanceStage> jvmPerformanceStageProvider) {
    this.tradeDeskSessionProvider = tradeDeskSessionProvider;
    this.firmNameProvider = firmNameProvider;
    this.jvmPerformanceStageProvider = jvmPerformanceStageProvider;
  }

  @Override
  public AdminEmployeeInfoView get() {
    // DoubleCheck.lazy makes every call on the Lazy return the same stage instance, created once
    // on first get().
    return newInstance(tradeDeskSessionProvider.get(), firmNameProvider.get(), DoubleCheck.lazy(jvmPerformanceStageProvider));
  }

  public static AdminEmployeeInfoView_Factory create(
      Provider<AdminSession> tradeDeskSessionProvider, Provider<String> firmNameProvider,
      Provider<JvmPerformanceStage> jvmPerformanceStageProvider) {
    return new AdminEmployeeInfoView_Factory(tradeDeskSessionProvider, firmNameProvider, jvmPerformanceStageProvider);
  }

  public static AdminEmployeeInfoView newInstance(AdminSession tradeDeskSession, String firmName,
      Lazy<JvmPerformanceStage> jvmPerformanceStageProvider) {
    return new AdminEmployeeInfoView(tradeDeskSession, firmName, jvmPerformanceStageProvider);
  }
}
