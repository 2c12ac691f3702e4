/*
 * Dagger factory for UserTradingSessionStarter. It holds one provider per constructor argument,
 * and on each get() it resolves them and builds a new starter through newInstance. create and the
 * public constructor take the same seven providers in the same order. newInstance builds a starter
 * from values the caller has already resolved.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.util.MainStageNameHelper;
import com.cylania.permission.PlatformConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserTradingSessionStarter_Factory implements Factory<UserTradingSessionStarter> {
  /**
   * Providers are stored unresolved; nothing is fetched until get() is called.
   */
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<TradeSessionInitializerController> controllerProvider;

  private final Provider<MainTradingView> mainTradingViewProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<DesktopTwSession> appSessionProvider;

  private final Provider<MainStageNameHelper> nameHelperProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public UserTradingSessionStarter_Factory(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<TradeSessionInitializerController> controllerProvider,
      Provider<MainTradingView> mainTradingViewProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<DesktopTwSession> appSessionProvider,
      Provider<MainStageNameHelper> nameHelperProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.controllerProvider = controllerProvider;
    this.mainTradingViewProvider = mainTradingViewProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.appSessionProvider = appSessionProvider;
    this.nameHelperProvider = nameHelperProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  /**
   * Every call creates a new starter. Six providers are resolved here, but the MainTradingView
   * provider is passed on unresolved, so a view is only obtained when showTrading calls it, once
   * per call.
   */
  @Override
  public UserTradingSessionStarter get() {
    return newInstance(
        windowDimensionManagerProvider.get(),
        controllerProvider.get(),
        mainTradingViewProvider,
        desktopEventBusProvider.get(),
        appSessionProvider.get(),
        nameHelperProvider.get(),
        platformConfigurationManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor. The argument order must match the starter's constructor,
   * with the name helper before the platform configuration manager.
   */
  public static UserTradingSessionStarter_Factory create(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<TradeSessionInitializerController> controllerProvider,
      Provider<MainTradingView> mainTradingViewProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<DesktopTwSession> appSessionProvider,
      Provider<MainStageNameHelper> nameHelperProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new UserTradingSessionStarter_Factory(
        windowDimensionManagerProvider,
        controllerProvider,
        mainTradingViewProvider,
        desktopEventBusProvider,
        appSessionProvider,
        nameHelperProvider,
        platformConfigurationManagerProvider);
  }

  /**
   * Builds the starter directly from resolved dependencies; only the trading view stays behind a
   * Provider, matching the starter's own constructor.
   */
  public static UserTradingSessionStarter newInstance(
      WindowDimensionManager windowDimensionManager,
      TradeSessionInitializerController controller,
      Provider<MainTradingView> mainTradingViewProvider,
      DesktopEventBus desktopEventBus,
      DesktopTwSession appSession,
      MainStageNameHelper nameHelper,
      PlatformConfigurationManager platformConfigurationManager) {
    return new UserTradingSessionStarter(
        windowDimensionManager,
        controller,
        mainTradingViewProvider,
        desktopEventBus,
        appSession,
        nameHelper,
        platformConfigurationManager);
  }
}
