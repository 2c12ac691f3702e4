/*
 * Sets the four collaborator fields of a DesktopInvalidSessionHandler.SessionDialogManager from
 * Dagger providers. The component calls create once with the providers, then calls injectMembers
 * on each SessionDialogManager instance. injectMembers pulls one value from each provider and
 * passes it to the matching static inject method, which writes the package-visible field directly.
 * The static methods can also be called on their own to set a single field.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.tw.manager.DesktopOtpManager;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager;
import com.cylania.desktop.tw.manager.DesktopTwSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DesktopInvalidSessionHandler_SessionDialogManager_MembersInjector implements MembersInjector<DesktopInvalidSessionHandler.SessionDialogManager> {
  /**
   * Providers are kept for the injector's lifetime and asked again on each injectMembers call, so
   * whether instances are shared depends on each provider's own scope.
   */
  private final Provider<MainTradingController> mainTradingControllerProvider;

  private final Provider<DesktopTwLoginManager> twLoginManagerProvider;

  private final Provider<DesktopTwSessionManager> twSessionManagerProvider;

  private final Provider<DesktopOtpManager> otpManagerProvider;

  public DesktopInvalidSessionHandler_SessionDialogManager_MembersInjector(
      Provider<MainTradingController> mainTradingControllerProvider,
      Provider<DesktopTwLoginManager> twLoginManagerProvider,
      Provider<DesktopTwSessionManager> twSessionManagerProvider,
      Provider<DesktopOtpManager> otpManagerProvider) {
    this.mainTradingControllerProvider = mainTradingControllerProvider;
    this.twLoginManagerProvider = twLoginManagerProvider;
    this.twSessionManagerProvider = twSessionManagerProvider;
    this.otpManagerProvider = otpManagerProvider;
  }

  /**
   * Static entry point for generated component code; it only wraps the providers and resolves
   * nothing yet.
   */
  public static MembersInjector<DesktopInvalidSessionHandler.SessionDialogManager> create(
      Provider<MainTradingController> mainTradingControllerProvider,
      Provider<DesktopTwLoginManager> twLoginManagerProvider,
      Provider<DesktopTwSessionManager> twSessionManagerProvider,
      Provider<DesktopOtpManager> otpManagerProvider) {
    return new DesktopInvalidSessionHandler_SessionDialogManager_MembersInjector(mainTradingControllerProvider, twLoginManagerProvider, twSessionManagerProvider, otpManagerProvider);
  }

  /**
   * Resolves the providers in a fixed order: main trading controller, login manager, session
   * manager, then OTP manager. Any provider side effects happen in that order, and each field is
   * assigned as soon as its value is obtained.
   */
  @Override
  public void injectMembers(DesktopInvalidSessionHandler.SessionDialogManager instance) {
    injectMainTradingController(instance, mainTradingControllerProvider.get());
    injectTwLoginManager(instance, twLoginManagerProvider.get());
    injectTwSessionManager(instance, twSessionManagerProvider.get());
    injectOtpManager(instance, otpManagerProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter. The annotation records which field
   * this method fills, so tooling can match the two.
   */
  @InjectedFieldSignature("com.cylania.desktop.login.DesktopInvalidSessionHandler.SessionDialogManager.mainTradingController")
  public static void injectMainTradingController(
      DesktopInvalidSessionHandler.SessionDialogManager instance,
      MainTradingController mainTradingController) {
    instance.mainTradingController = mainTradingController;
  }

  @InjectedFieldSignature("com.cylania.desktop.login.DesktopInvalidSessionHandler.SessionDialogManager.twLoginManager")
  public static void injectTwLoginManager(
      DesktopInvalidSessionHandler.SessionDialogManager instance,
      DesktopTwLoginManager twLoginManager) {
    instance.twLoginManager = twLoginManager;
  }

  @InjectedFieldSignature("com.cylania.desktop.login.DesktopInvalidSessionHandler.SessionDialogManager.twSessionManager")
  public static void injectTwSessionManager(
      DesktopInvalidSessionHandler.SessionDialogManager instance,
      DesktopTwSessionManager twSessionManager) {
    instance.twSessionManager = twSessionManager;
  }

  @InjectedFieldSignature("com.cylania.desktop.login.DesktopInvalidSessionHandler.SessionDialogManager.otpManager")
  public static void injectOtpManager(DesktopInvalidSessionHandler.SessionDialogManager instance,
      DesktopOtpManager otpManager) {
    instance.otpManager = otpManager;
  }
}
