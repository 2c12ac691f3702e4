/*
 * Fills the three dependency fields of a TradeSessionInitializerController after it has been
 * constructed, as a Dagger MembersInjector. The constructor and create() only store one Provider
 * per field. injectMembers then asks each Provider for a value and hands it to the matching static
 * inject method, which assigns the controller's field directly. The static methods can also be
 * called on their own to set a single field.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.BrokerageSessionManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TradeSessionInitializerController_MembersInjector
    implements MembersInjector<TradeSessionInitializerController> {
  /**
   * Supplies the controller's eventBus field. TradingSessionStarter.start() registers its
   * observers on that field, so the field must be filled before start() runs.
   */
  private final Provider<DesktopEventBus> eventBusProvider;

  private final Provider<BrokerageLoginManager> loginManagerProvider;

  private final Provider<BrokerageSessionManager> sessionManagerProvider;

  public TradeSessionInitializerController_MembersInjector(
      Provider<DesktopEventBus> eventBusProvider,
      Provider<BrokerageLoginManager> loginManagerProvider,
      Provider<BrokerageSessionManager> sessionManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<TradeSessionInitializerController> create(
      Provider<DesktopEventBus> eventBusProvider,
      Provider<BrokerageLoginManager> loginManagerProvider,
      Provider<BrokerageSessionManager> sessionManagerProvider) {
    return new TradeSessionInitializerController_MembersInjector(
        eventBusProvider, loginManagerProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(TradeSessionInitializerController instance) {
    // Each call to injectMembers calls get() once on every Provider, in the order eventBus,
    // loginManager, sessionManager.
    injectEventBus(instance, eventBusProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * The annotation names the exact field that this method writes.
   */
  @InjectedFieldSignature(
      "com.cylania.desktop.login.TradeSessionInitializerController.eventBus")
  public static void injectEventBus(TradeSessionInitializerController instance,
      DesktopEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  @InjectedFieldSignature(
      "com.cylania.desktop.login.TradeSessionInitializerController.loginManager")
  public static void injectLoginManager(TradeSessionInitializerController instance,
      BrokerageLoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  @InjectedFieldSignature(
      "com.cylania.desktop.login.TradeSessionInitializerController.sessionManager")
  public static void injectSessionManager(TradeSessionInitializerController instance,
      BrokerageSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
