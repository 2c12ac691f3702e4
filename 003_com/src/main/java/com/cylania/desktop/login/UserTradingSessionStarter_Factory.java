/*
 * Builds UserTradingSessionStarter instances for Dagger from seven Providers, one per constructor
 * argument. create() and the constructor only store the Providers, and nothing is resolved until
 * get(). get() resolves them and passes the values to newInstance, which calls the constructor
 * directly. newInstance can be used on its own when the arguments are already at hand.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.tw.net.AppTwSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserTradingSessionStarter_Factory implements Factory<UserTradingSessionStarter> {
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<TradeSessionInitializerController> controllerProvider;

  private final Provider<BrokerDetails> brokerDetailsProvider;

  private final Provider<AppTwSession> sessionProvider;

  /**
   * Kept as a Provider and handed on unresolved, unlike the other six.
   */
  private final Provider<MainTradingView> mainTradingViewProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<DesktopTwSession> appSessionProvider;

  /**
   * Stores the Providers without calling any of them.
   */
  public UserTradingSessionStarter_Factory(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<TradeSessionInitializerController> controllerProvider,
      Provider<BrokerDetails> brokerDetailsProvider,
      Provider<AppTwSession> sessionProvider,
      Provider<MainTradingView> mainTradingViewProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<DesktopTwSession> appSessionProvider) {
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.controllerProvider = controllerProvider;
    this.brokerDetailsProvider = brokerDetailsProvider;
    this.sessionProvider = sessionProvider;
    this.mainTradingViewProvider = mainTradingViewProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public UserTradingSessionStarter get() {
    // Each get() builds a new starter and calls get() on six of the Providers. The MainTradingView
    // Provider is passed as is, so the view is first requested in showTrading() after a successful
    // session start, not when the starter is built.
    return newInstance(windowDimensionManagerProvider.get(), controllerProvider.get(), brokerDetailsProvider.get(), sessionProvider.get(), mainTradingViewProvider, desktopEventBusProvider.get(), appSessionProvider.get());
  }

  public static UserTradingSessionStarter_Factory create(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<TradeSessionInitializerController> controllerProvider,
      Provider<BrokerDetails> brokerDetailsProvider, Provider<AppTwSession> sessionProvider,
      Provider<MainTradingView> mainTradingViewProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<DesktopTwSession> appSessionProvider) {
    return new UserTradingSessionStarter_Factory(windowDimensionManagerProvider, controllerProvider, brokerDetailsProvider, sessionProvider, mainTradingViewProvider, desktopEventBusProvider, appSessionProvider);
  }

  /**
   * Takes its arguments in the same order as the UserTradingSessionStarter constructor, with the
   * view still as a Provider.
   */
  public static UserTradingSessionStarter newInstance(WindowDimensionManager windowDimensionManager,
      TradeSessionInitializerController controller, BrokerDetails brokerDetails,
      AppTwSession session, Provider<MainTradingView> mainTradingViewProvider,
      DesktopEventBus desktopEventBus, DesktopTwSession appSession) {
    return new UserTradingSessionStarter(windowDimensionManager, controller, brokerDetails, session, mainTradingViewProvider, desktopEventBus, appSession);
  }
}
