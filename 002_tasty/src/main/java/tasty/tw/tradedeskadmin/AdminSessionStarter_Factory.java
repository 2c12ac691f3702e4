/*
 * Builds AdminSessionStarter instances for Dagger, storing one provider per constructor argument
 * and resolving them on each get() before calling the starter's constructor through newInstance.
 * Unlike the other dependencies, the MainTradingView provider is passed on untouched, so the
 * starter receives a way to create the view rather than a view. The empty scope metadata means
 * nothing here is cached, and each get() yields a separate starter.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.permission.PlatformConfigurationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Lists javax.inject.Named as the qualifier in use, matching the firmName and appEnv parameters,
 * which are plain Strings told apart only by their names.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AdminSessionStarter_Factory implements Factory<AdminSessionStarter> {
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<TradeSessionInitializerController> controllerProvider;

  private final Provider<AdminSession> tradeDeskSessionProvider;

  /**
   * firmNameProvider and appEnvProvider have the same type, so swapping them anywhere in this
   * class still compiles but puts the firm name where the environment belongs in the window title.
   */
  private final Provider<String> firmNameProvider;

  private final Provider<String> appEnvProvider;

  /**
   * Kept as a provider and never resolved by this factory; get() forwards it as is.
   */
  private final Provider<MainTradingView> mainTradingViewProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<DesktopTwSession> appSessionProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public AdminSessionStarter_Factory(Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<TradeSessionInitializerController> controllerProvider,
      Provider<AdminSession> tradeDeskSessionProvider, Provider<String> firmNameProvider,
      Provider<String> appEnvProvider, Provider<MainTradingView> mainTradingViewProvider,
      Provider<DesktopEventBus> desktopEventBusProvider, Provider<DesktopTwSession> appSessionProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.controllerProvider = controllerProvider;
    this.tradeDeskSessionProvider = tradeDeskSessionProvider;
    this.firmNameProvider = firmNameProvider;
    this.appEnvProvider = appEnvProvider;
    this.mainTradingViewProvider = mainTradingViewProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.appSessionProvider = appSessionProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public AdminSessionStarter get() {
    // Resolves eight providers and forwards the ninth, mainTradingViewProvider, without calling
    // get(), so building a starter never constructs the main trading view; the starter hands that
    // provider to TradingSessionStarter unresolved.
    return newInstance(windowDimensionManagerProvider.get(), controllerProvider.get(), tradeDeskSessionProvider.get(), firmNameProvider.get(), appEnvProvider.get(), mainTradingViewProvider, desktopEventBusProvider.get(), appSessionProvider.get(), platformConfigurationManagerProvider.get());
  }

  /**
   * Wraps the nine providers in a new factory without resolving or checking any of them.
   */
  public static AdminSessionStarter_Factory create(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<TradeSessionInitializerController> controllerProvider,
      Provider<AdminSession> tradeDeskSessionProvider, Provider<String> firmNameProvider,
      Provider<String> appEnvProvider, Provider<MainTradingView> mainTradingViewProvider,
      Provider<DesktopEventBus> desktopEventBusProvider, Provider<DesktopTwSession> appSessionProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new AdminSessionStarter_Factory(windowDimensionManagerProvider, controllerProvider, tradeDeskSessionProvider, firmNameProvider, appEnvProvider, mainTradingViewProvider, desktopEventBusProvider, appSessionProvider, platformConfigurationManagerProvider);
  }

  /**
   * Takes resolved values for every argument except the main view, which stays a provider to match
   * the starter's constructor.
   */
  public static AdminSessionStarter newInstance(WindowDimensionManager windowDimensionManager,
      TradeSessionInitializerController controller, AdminSession tradeDeskSession, String firmName,
      String appEnv, Provider<MainTradingView> mainTradingViewProvider,
      DesktopEventBus desktopEventBus, DesktopTwSession appSession,
      PlatformConfigurationManager platformConfigurationManager) {
    return new AdminSessionStarter(windowDimensionManager, controller, tradeDeskSession, firmName, appEnv, mainTradingViewProvider, desktopEventBus, appSession, platformConfigurationManager);
  }
}
