/*
 * Dagger factory that builds BracketOrderEntryController from seven injected providers. The get
 * method resolves six of them on each call and passes the popup provider on unresolved, so a popup
 * is built only when the controller itself calls get on it. This matters because
 * BracketOrderEntryPopup's constructor takes the controller, so resolving a popup here would need
 * a controller before one exists. create wraps a set of providers in a factory, and newInstance
 * builds a controller directly from values that are already resolved.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.net.AppSession;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketOrderEntryController_Factory implements Factory<BracketOrderEntryController> {
  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider;

  /**
   * This factory never resolves it; the controller receives the provider itself and decides when,
   * or whether, to build a popup.
   */
  private final Provider<BracketOrderEntryPopup> bracketOrderEntryPopupLazyProvider;

  private final Provider<TwAmarginationDryRunManager> amarginationDryRunManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  public BracketOrderEntryController_Factory(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider,
      Provider<BracketOrderEntryPopup> bracketOrderEntryPopupLazyProvider,
      Provider<TwAmarginationDryRunManager> amarginationDryRunManagerProvider,
      Provider<AppSession> appSessionProvider, Provider<TradeSession> tradeSessionProvider) {
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.futuresContractHelperProvider = futuresContractHelperProvider;
    this.bracketOrderEntryPopupLazyProvider = bracketOrderEntryPopupLazyProvider;
    this.amarginationDryRunManagerProvider = amarginationDryRunManagerProvider;
    this.appSessionProvider = appSessionProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public BracketOrderEntryController get() {
    // Each call resolves the other six providers again, so whether two controllers share a manager
    // or session depends only on how those providers are scoped.
    return newInstance(bracketOrderEntryManagerProvider.get(), orderEntryControllerProvider.get(),
        futuresContractHelperProvider.get(), bracketOrderEntryPopupLazyProvider,
        amarginationDryRunManagerProvider.get(), appSessionProvider.get(),
        tradeSessionProvider.get());
  }

  /**
   * The component code uses this static entry point to hold the providers; no provider is called
   * here, so nothing is built until get runs.
   */
  public static BracketOrderEntryController_Factory create(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider,
      Provider<BracketOrderEntryPopup> bracketOrderEntryPopupLazyProvider,
      Provider<TwAmarginationDryRunManager> amarginationDryRunManagerProvider,
      Provider<AppSession> appSessionProvider, Provider<TradeSession> tradeSessionProvider) {
    return new BracketOrderEntryController_Factory(bracketOrderEntryManagerProvider, orderEntryControllerProvider, futuresContractHelperProvider, bracketOrderEntryPopupLazyProvider, amarginationDryRunManagerProvider, appSessionProvider, tradeSessionProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build a controller without a factory; the
   * popup argument stays a provider in this form too.
   */
  public static BracketOrderEntryController newInstance(
      BracketOrderEntryManager bracketOrderEntryManager,
      OrderEntryController orderEntryController,
      FuturesContractHelper.Wrapped futuresContractHelper,
      Provider<BracketOrderEntryPopup> bracketOrderEntryPopupLazy,
      TwAmarginationDryRunManager amarginationDryRunManager, AppSession appSession,
      TradeSession tradeSession) {
    return new BracketOrderEntryController(bracketOrderEntryManager, orderEntryController, futuresContractHelper, bracketOrderEntryPopupLazy, amarginationDryRunManager, appSession, tradeSession);
  }
}
