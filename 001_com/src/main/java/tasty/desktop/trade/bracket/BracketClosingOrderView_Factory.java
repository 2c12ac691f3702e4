/*
 * Dagger factory for BracketClosingOrderView: create wraps a controller provider and a manager
 * provider, get resolves both and hands them to newInstance, which calls the constructor directly.
 */
package tasty.desktop.trade.bracket;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketClosingOrderView_Factory implements Factory<BracketClosingOrderView> {
  private final Provider<BracketOrderEntryController> controllerProvider;

  private final Provider<BracketOrderEntryManager> managerProvider;

  public BracketClosingOrderView_Factory(
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider) {
    this.controllerProvider = controllerProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public BracketClosingOrderView get() {
    // Each call asks both providers again and builds a new view, so whether the controller and
    // manager are shared depends on how those providers are bound.
    return newInstance(controllerProvider.get(), managerProvider.get());
  }

  public static BracketClosingOrderView_Factory create(
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider) {
    return new BracketClosingOrderView_Factory(controllerProvider, managerProvider);
  }

  public static BracketClosingOrderView newInstance(BracketOrderEntryController controller,
      BracketOrderEntryManager manager) {
    return new BracketClosingOrderView(controller, manager);
  }
}
