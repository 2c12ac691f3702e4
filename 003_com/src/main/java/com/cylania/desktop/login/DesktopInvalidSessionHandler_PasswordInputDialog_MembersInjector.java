/*
 * Sets the three @Inject fields of PasswordInputDialog (login manager, session manager and trading
 * controller) from providers. injectMembers resolves each provider on every call, then assigns
 * each field through its static setter. The static setters also let other code assign one field
 * directly, without building the injector.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager;
import com.cylania.desktop.tw.manager.DesktopTwSessionManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Writes straight to the dialog's package-private fields, which works because it sits in the same
 * package.
 */
public final class DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector implements MembersInjector<DesktopInvalidSessionHandler.PasswordInputDialog> {
  private final Provider<DesktopTwLoginManager> twLoginManagerProvider;

  private final Provider<DesktopTwSessionManager> twSessionManagerProvider;

  private final Provider<MainTradingController> mainTradingControllerProvider;

  public DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector(
      Provider<DesktopTwLoginManager> twLoginManagerProvider,
      Provider<DesktopTwSessionManager> twSessionManagerProvider,
      Provider<MainTradingController> mainTradingControllerProvider) {
    this.twLoginManagerProvider = twLoginManagerProvider;
    this.twSessionManagerProvider = twSessionManagerProvider;
    this.mainTradingControllerProvider = mainTradingControllerProvider;
  }

  public static MembersInjector<DesktopInvalidSessionHandler.PasswordInputDialog> create(
      Provider<DesktopTwLoginManager> twLoginManagerProvider,
      Provider<DesktopTwSessionManager> twSessionManagerProvider,
      Provider<MainTradingController> mainTradingControllerProvider) {
    return new DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector(twLoginManagerProvider, twSessionManagerProvider, mainTradingControllerProvider);
  }

  /**
   * Runs the three providers in field order: login manager, session manager, then controller. It
   * is the dialog constructor's twConfig.inject(this) call that leads here.
   */
  @Override
  public void injectMembers(DesktopInvalidSessionHandler.PasswordInputDialog instance) {
    injectTwLoginManager(instance, twLoginManagerProvider.get());
    injectTwSessionManager(instance, twSessionManagerProvider.get());
    injectMainTradingController(instance, mainTradingControllerProvider.get());
  }

  /**
   * The annotation records the full path of the field this setter fills, so tools can match the
   * setter to its field.
   */
  @InjectedFieldSignature("com.cylania.desktop.login.DesktopInvalidSessionHandler.PasswordInputDialog.twLoginManager")
  public static void injectTwLoginManager(DesktopInvalidSessionHandler.PasswordInputDialog instance,
      DesktopTwLoginManager twLoginManager) {
    // Plain field assignment with no checks; a null argument leaves the field null.
    instance.twLoginManager = twLoginManager;
  }

  @InjectedFieldSignature("com.cylania.desktop.login.DesktopInvalidSessionHandler.PasswordInputDialog.twSessionManager")
  public static void injectTwSessionManager(DesktopInvalidSessionHandler.PasswordInputDialog instance,
      DesktopTwSessionManager twSessionManager) {
    instance.twSessionManager = twSessionManager;
  }

  /**
   * Same pattern as the two setters above, for the controller the dialog uses to end the trading
   * session.
   */
  @InjectedFieldSignature("com.cylania.desktop.login.DesktopInvalidSessionHandler.PasswordInputDialog.mainTradingController")
  public static void injectMainTradingController(
      DesktopInvalidSessionHandler.PasswordInputDialog instance,
      MainTradingController mainTradingController) {
    instance.mainTradingController = mainTradingController;
  }
}
