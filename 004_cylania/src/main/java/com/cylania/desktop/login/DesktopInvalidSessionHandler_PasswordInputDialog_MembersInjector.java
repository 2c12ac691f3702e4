/*
 * Implements dagger's MembersInjector for DesktopInvalidSessionHandler.PasswordInputDialog by
 * holding Providers for its login manager, session manager and main trading controller.
 * injectMembers rejects a null dialog, then writes one value from each provider into the dialog's
 * package-visible fields. create wraps the constructor. The static inject methods set one field
 * each. The dialog's constructor relies on this injection, through twConfig.inject, before its
 * button handlers can use these fields.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.tw.manager.TwLoginManager;
import com.cylania.desktop.tw.manager.TwSessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector implements MembersInjector<DesktopInvalidSessionHandler.PasswordInputDialog> {
  private final Provider<TwLoginManager> twLoginManagerProvider;

  private final Provider<TwSessionManager> twSessionManagerProvider;

  private final Provider<MainTradingController> mainTradingControllerProvider;

  public DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector(
      Provider<TwLoginManager> twLoginManagerProvider, Provider<TwSessionManager> twSessionManagerProvider, Provider<MainTradingController> mainTradingControllerProvider) {
    // These null checks only take effect when assertions are enabled.
    assert twLoginManagerProvider != null;
    this.twLoginManagerProvider = twLoginManagerProvider;
    assert twSessionManagerProvider != null;
    this.twSessionManagerProvider = twSessionManagerProvider;
    assert mainTradingControllerProvider != null;
    this.mainTradingControllerProvider = mainTradingControllerProvider;
  }

  public static MembersInjector<DesktopInvalidSessionHandler.PasswordInputDialog> create(
      Provider<TwLoginManager> twLoginManagerProvider, Provider<TwSessionManager> twSessionManagerProvider, Provider<MainTradingController> mainTradingControllerProvider) {
    return new DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector(twLoginManagerProvider, twSessionManagerProvider, mainTradingControllerProvider);
  }

  @Override
  public void injectMembers(DesktopInvalidSessionHandler.PasswordInputDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so instance sharing is decided by the provider bindings.
    instance.twLoginManager = twLoginManagerProvider.get();
    instance.twSessionManager = twSessionManagerProvider.get();
    instance.mainTradingController = mainTradingControllerProvider.get();
  }

  /**
   * These static helpers set one field without checking the instance for null.
   */
  public static void injectTwLoginManager(
      DesktopInvalidSessionHandler.PasswordInputDialog instance, Provider<TwLoginManager> twLoginManagerProvider) {
    instance.twLoginManager = twLoginManagerProvider.get();
  }

  public static void injectTwSessionManager(
      DesktopInvalidSessionHandler.PasswordInputDialog instance, Provider<TwSessionManager> twSessionManagerProvider) {
    instance.twSessionManager = twSessionManagerProvider.get();
  }

  public static void injectMainTradingController(
      DesktopInvalidSessionHandler.PasswordInputDialog instance, Provider<MainTradingController> mainTradingControllerProvider) {
    instance.mainTradingController = mainTradingControllerProvider.get();
  }
}
