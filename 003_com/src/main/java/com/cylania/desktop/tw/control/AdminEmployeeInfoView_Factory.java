/*
 * Builds AdminEmployeeInfoView instances for the injector from one provider per constructor
 * argument. Each get() pulls fresh values from both providers and passes them through newInstance,
 * which also accepts ready values directly. create only wraps the two providers and does no other
 * work.
 */
package com.cylania.desktop.tw.control;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.tw.tradedeskadmin.AdminSession;

/**
 * Dagger factory: supplies the session and firm name on each get().
 */
public final class AdminEmployeeInfoView_Factory implements Factory<AdminEmployeeInfoView> {
  private final Provider<AdminSession> tradeDeskSessionProvider;

  private final Provider<String> firmNameProvider;

  public AdminEmployeeInfoView_Factory(Provider<AdminSession> tradeDeskSessionProvider,
      Provider<String> firmNameProvider) {
    this.tradeDeskSessionProvider = tradeDeskSessionProvider;
    this.firmNameProvider = firmNameProvider;
  }

  @Override
  public AdminEmployeeInfoView get() {
    // Arguments follow the constructor order, session first and then firm name.
    return newInstance(tradeDeskSessionProvider.get(), firmNameProvider.get());
  }

  public static AdminEmployeeInfoView_Factory create(
      Provider<AdminSession> tradeDeskSessionProvider, Provider<String> firmNameProvider) {
    return new AdminEmployeeInfoView_Factory(tradeDeskSessionProvider, firmNameProvider);
  }

  public static AdminEmployeeInfoView newInstance(AdminSession tradeDeskSession, String firmName) {
    return new AdminEmployeeInfoView(tradeDeskSession, firmName);
  }
}
