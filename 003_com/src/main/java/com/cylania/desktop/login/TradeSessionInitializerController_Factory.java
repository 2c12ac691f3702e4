/*
 * A Dagger Factory for TradeSessionInitializerController. The controller's constructor takes no
 * arguments, so get() first creates it with newInstance and then sets the event bus, login manager
 * and session manager fields through the members injector's static setters. Each get() call
 * resolves the three providers afresh and returns a new, fully injected controller, so start() can
 * rely on those fields once the instance is returned.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.BrokerageSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeSessionInitializerController_Factory implements Factory<TradeSessionInitializerController> {
  private final Provider<DesktopEventBus> eventBusProvider;

  private final Provider<BrokerageLoginManager> loginManagerProvider;

  private final Provider<BrokerageSessionManager> sessionManagerProvider;

  public TradeSessionInitializerController_Factory(Provider<DesktopEventBus> eventBusProvider,
      Provider<BrokerageLoginManager> loginManagerProvider,
      Provider<BrokerageSessionManager> sessionManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public TradeSessionInitializerController get() {
    // Fields are assigned after construction, so the constructor itself must not use them.
    TradeSessionInitializerController instance = newInstance();
    TradeSessionInitializerController_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    TradeSessionInitializerController_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    // The session manager is set last; all three are in place before the instance is returned.
    TradeSessionInitializerController_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  public static TradeSessionInitializerController_Factory create(
      Provider<DesktopEventBus> eventBusProvider, Provider<BrokerageLoginManager> loginManagerProvider,
      Provider<BrokerageSessionManager> sessionManagerProvider) {
    return new TradeSessionInitializerController_Factory(eventBusProvider, loginManagerProvider, sessionManagerProvider);
  }

  /**
   * Builds the controller without injection; anyone calling this directly must set the three
   * fields before calling start().
   */
  public static TradeSessionInitializerController newInstance() {
    return new TradeSessionInitializerController();
  }
}
