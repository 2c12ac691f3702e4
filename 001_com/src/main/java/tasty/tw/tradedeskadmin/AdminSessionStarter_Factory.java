/*
 * Creates AdminSessionStarter objects from eight providers, resolving them in get() and handing
 * the values to newInstance, which calls the constructor. Seven of the dependencies are resolved
 * on each get(). MainTradingView is instead passed on as its provider, so creating the view is
 * left to the starter.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.tw.DesktopTwSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminSessionStarter_Factory implements Factory<AdminSessionStarter> {
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<TradeSessionInitializerController> controllerProvider;

  private final Provider<AdminSession> tradeDeskSessionProvider;

  /**
   * firmNameProvider and appEnvProvider share the type Provider<String>, so the compiler cannot
   * catch the two being swapped. They must stay in the constructor's order, firm name before
   * environment; otherwise the window title would silently show them reversed.
   */
  private final Provider<String> firmNameProvider;

  private final Provider<String> appEnvProvider;

  private final Provider<MainTradingView> mainTradingViewProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<DesktopTwSession> appSessionProvider;

  /**
   * Only stores the providers; nothing is resolved until get(), and null providers go unchecked
   * until then.
   */
  public AdminSessionStarter_Factory(Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<TradeSessionInitializerController> controllerProvider,
      Provider<AdminSession> tradeDeskSessionProvider, Provider<String> firmNameProvider,
      Provider<String> appEnvProvider, Provider<MainTradingView> mainTradingViewProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<DesktopTwSession> appSessionProvider) {
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.controllerProvider = controllerProvider;
    this.tradeDeskSessionProvider = tradeDeskSessionProvider;
    this.firmNameProvider = firmNameProvider;
    this.appEnvProvider = appEnvProvider;
    this.mainTradingViewProvider = mainTradingViewProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public AdminSessionStarter get() {
    // Calls each of seven providers once per invocation, in parameter order.
    // mainTradingViewProvider is passed without get() because the starter's constructor takes a
    // Provider<MainTradingView>. Each call therefore returns a new starter, but no MainTradingView
    // is built here.
    return newInstance(
        windowDimensionManagerProvider.get(),
        controllerProvider.get(),
        tradeDeskSessionProvider.get(),
        firmNameProvider.get(),
        appEnvProvider.get(),
        mainTradingViewProvider,
        desktopEventBusProvider.get(),
        appSessionProvider.get());
  }

  /**
   * Equivalent to the constructor. The two String providers are the only arguments whose
   * misordering would not be rejected at compile time.
   */
  public static AdminSessionStarter_Factory create(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<TradeSessionInitializerController> controllerProvider,
      Provider<AdminSession> tradeDeskSessionProvider, Provider<String> firmNameProvider,
      Provider<String> appEnvProvider, Provider<MainTradingView> mainTradingViewProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<DesktopTwSession> appSessionProvider) {
    return new AdminSessionStarter_Factory(windowDimensionManagerProvider, controllerProvider, tradeDeskSessionProvider, firmNameProvider, appEnvProvider, mainTradingViewProvider, desktopEventBusProvider, appSessionProvider);
  }

  /**
   * Takes resolved values for every dependency except mainTradingViewProvider, which stays a
   * Provider. The arguments go to the AdminSessionStarter constructor in the same order they
   * arrive.
   */
  public static AdminSessionStarter newInstance(
      WindowDimensionManager windowDimensionManager,
      TradeSessionInitializerController controller, AdminSession tradeDeskSession, String firmName,
      String appEnv, Provider<MainTradingView> mainTradingViewProvider,
      DesktopEventBus desktopEventBus, DesktopTwSession appSession) {
    return new AdminSessionStarter(windowDimensionManager, controller, tradeDeskSession, firmName, appEnv, mainTradingViewProvider, desktopEventBus, appSession);
  }
}
