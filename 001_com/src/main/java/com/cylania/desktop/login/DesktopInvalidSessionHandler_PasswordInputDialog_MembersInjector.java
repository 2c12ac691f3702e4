/*
 * Fills the five @Inject fields of PasswordInputDialog from Dagger providers. injectMembers asks
 * each provider for a value once per call. It writes each value through a static inject method
 * that assigns the package-visible field directly, which works because this class shares the
 * dialog's package. The static create builds the injector from the providers, and each per-field
 * method can also be called alone to set one dependency.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager;
import com.cylania.desktop.tw.manager.DesktopTwSessionManager;
import com.cylania.service.QuoteService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import tasty.desktop.control.MicroFrontendManager;

/**
 * Holds one provider per injected field, in the same order the fields are assigned.
 */
public final class DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector implements MembersInjector<DesktopInvalidSessionHandler.PasswordInputDialog> {
  private final Provider<DesktopTwLoginManager> twLoginManagerProvider;

  private final Provider<DesktopTwSessionManager> twSessionManagerProvider;

  private final Provider<MainTradingController> mainTradingControllerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<MicroFrontendManager> microFrontendManagerProvider;

  public DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector(
      Provider<DesktopTwLoginManager> twLoginManagerProvider,
      Provider<DesktopTwSessionManager> twSessionManagerProvider,
      Provider<MainTradingController> mainTradingControllerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<MicroFrontendManager> microFrontendManagerProvider) {
    this.twLoginManagerProvider = twLoginManagerProvider;
    this.twSessionManagerProvider = twSessionManagerProvider;
    this.mainTradingControllerProvider = mainTradingControllerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.microFrontendManagerProvider = microFrontendManagerProvider;
  }

  /**
   * Just wraps the constructor, so callers can get the injector typed as a MembersInjector.
   */
  public static MembersInjector<DesktopInvalidSessionHandler.PasswordInputDialog> create(
      Provider<DesktopTwLoginManager> twLoginManagerProvider,
      Provider<DesktopTwSessionManager> twSessionManagerProvider,
      Provider<MainTradingController> mainTradingControllerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<MicroFrontendManager> microFrontendManagerProvider) {
    return new DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector(twLoginManagerProvider, twSessionManagerProvider, mainTradingControllerProvider, quoteServiceProvider, microFrontendManagerProvider
    );
  }

  @Override
  public void injectMembers(DesktopInvalidSessionHandler.PasswordInputDialog instance) {
    // Each call requests values from every provider again, so whether two dialogs share a manager
    // depends on how each provider is scoped. Fields are set in declaration order, and a provider
    // that throws leaves the later fields unset.
    injectTwLoginManager(instance, twLoginManagerProvider.get());
    injectTwSessionManager(instance, twSessionManagerProvider.get());
    injectMainTradingController(instance, mainTradingControllerProvider.get());
    injectQuoteService(instance, quoteServiceProvider.get());
    injectMicroFrontendManager(instance, microFrontendManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method sets; the other four inject
   * methods follow the same pattern.
   */
  @InjectedFieldSignature("com.cylania.desktop.login.DesktopInvalidSessionHandler.PasswordInputDialog.twLoginManager")
  public static void injectTwLoginManager(
      DesktopInvalidSessionHandler.PasswordInputDialog instance,
      DesktopTwLoginManager twLoginManager) {
    // A direct field write with no null check, so a null from the provider is stored as is.
    instance.twLoginManager = twLoginManager;
  }

  @InjectedFieldSignature("com.cylania.desktop.login.DesktopInvalidSessionHandler.PasswordInputDialog.twSessionManager")
  public static void injectTwSessionManager(
      DesktopInvalidSessionHandler.PasswordInputDialog instance,
      DesktopTwSessionManager twSessionManager) {
    instance.twSessionManager = twSessionManager;
  }

  @InjectedFieldSignature("com.cylania.desktop.login.DesktopInvalidSessionHandler.PasswordInputDialog.mainTradingController")
  public static void injectMainTradingController(
      DesktopInvalidSessionHandler.PasswordInputDialog instance,
      MainTradingController mainTradingController) {
    instance.mainTradingController = mainTradingController;
  }

  @InjectedFieldSignature("com.cylania.desktop.login.DesktopInvalidSessionHandler.PasswordInputDialog.quoteService")
  public static void injectQuoteService(
      DesktopInvalidSessionHandler.PasswordInputDialog instance, QuoteService quoteService) {
    instance.quoteService = quoteService;
  }

  @InjectedFieldSignature("com.cylania.desktop.login.DesktopInvalidSessionHandler.PasswordInputDialog.microFrontendManager")
  public static void injectMicroFrontendManager(
      DesktopInvalidSessionHandler.PasswordInputDialog instance,
      MicroFrontendManager microFrontendManager) {
    instance.microFrontendManager = microFrontendManager;
  }
}
