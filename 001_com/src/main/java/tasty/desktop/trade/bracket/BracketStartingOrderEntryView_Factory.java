/*
 * Creates BracketStartingOrderEntryView instances for Dagger from six providers. get() resolves
 * five of them to values on each call and passes the LockButton provider through unresolved, since
 * the view draws its own button. create wraps the providers in a new factory, and newInstance
 * builds a view straight from values.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.LockButton;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketStartingOrderEntryView_Factory implements Factory<BracketStartingOrderEntryView> {
  /**
   * Each field holds one constructor dependency of the view; none is resolved until get() runs.
   */
  private final Provider<BracketOrderEntryController> controllerProvider;

  private final Provider<BracketOrderEntryManager> managerProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<LockButton> lockButtonProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<TwAmarginationDryRunManager> dryRunManagerProvider;

  public BracketStartingOrderEntryView_Factory(
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<LockButton> lockButtonProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<TwAmarginationDryRunManager> dryRunManagerProvider) {
    this.controllerProvider = controllerProvider;
    this.managerProvider = managerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.lockButtonProvider = lockButtonProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.dryRunManagerProvider = dryRunManagerProvider;
  }

  /**
   * Every call builds a new view from fresh provider lookups; whether the same manager or
   * controller comes back depends on how the providers are scoped.
   */
  @Override
  public BracketStartingOrderEntryView get() {
    // lockButtonProvider is passed as-is because the view's constructor takes a
    // Provider<LockButton> and calls get on it itself.
    return newInstance(controllerProvider.get(), managerProvider.get(), orderEntryPricingStateProvider.get(), lockButtonProvider, orderEntryControllerProvider.get(), dryRunManagerProvider.get());
  }

  /**
   * Stores the given providers in a new factory without resolving any of them.
   */
  public static BracketStartingOrderEntryView_Factory create(
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<LockButton> lockButtonProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<TwAmarginationDryRunManager> dryRunManagerProvider) {
    return new BracketStartingOrderEntryView_Factory(controllerProvider, managerProvider, orderEntryPricingStateProvider, lockButtonProvider, orderEntryControllerProvider, dryRunManagerProvider);
  }

  /**
   * Builds a view directly from already-resolved values, bypassing the stored providers; get()
   * routes through here.
   */
  public static BracketStartingOrderEntryView newInstance(
      BracketOrderEntryController controller, BracketOrderEntryManager manager,
      OrderEntryPricingState orderEntryPricingState, Provider<LockButton> lockButtonProvider,
      OrderEntryController orderEntryController, TwAmarginationDryRunManager dryRunManager) {
    return new BracketStartingOrderEntryView(controller, manager, orderEntryPricingState, lockButtonProvider, orderEntryController, dryRunManager);
  }
}
