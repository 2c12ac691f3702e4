/*
 * Dagger factory that builds a BracketStartingOrderEntryView from seven injected providers. The
 * constructor or create() stores the providers, and get() resolves six of them and hands over the
 * LockButton provider unresolved. Both then route through newInstance, which calls the view
 * constructor directly. No instance is cached, so each get() builds a fresh view from whatever the
 * providers return at that moment.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.LockButton;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

/**
 * Factory registered with Dagger for the view; the empty scope and qualifier metadata mean the
 * binding carries no scope or qualifier here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BracketStartingOrderEntryView_Factory implements Factory<BracketStartingOrderEntryView> {
  // One provider per view constructor argument, kept so that resolution is deferred until get()
  // rather than done when the factory is built.
  private final Provider<BracketOrderEntryController> controllerProvider;

  private final Provider<BracketOrderEntryManager> managerProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<LockButton> lockButtonProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<TwAmarginationDryRunManager> dryRunManagerProvider;

  private final Provider<AdvancedOrderState> advancedOrderStateProvider;

  // Only stores the providers and calls none of them, so building the factory never triggers
  // creation of the controller, manager or any other dependency.
  public BracketStartingOrderEntryView_Factory(Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<LockButton> lockButtonProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<TwAmarginationDryRunManager> dryRunManagerProvider,
      Provider<AdvancedOrderState> advancedOrderStateProvider) {
    this.controllerProvider = controllerProvider;
    this.managerProvider = managerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.lockButtonProvider = lockButtonProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.dryRunManagerProvider = dryRunManagerProvider;
    this.advancedOrderStateProvider = advancedOrderStateProvider;
  }

  @Override
  public BracketStartingOrderEntryView get() {
    // Each call resolves the providers again, so every view gets whatever instances they supply
    // now. The lock button provider itself is passed through, which lets the view obtain
    // LockButton values on its own terms instead of receiving exactly one.
    return newInstance(controllerProvider.get(), managerProvider.get(), orderEntryPricingStateProvider.get(), lockButtonProvider, orderEntryControllerProvider.get(), dryRunManagerProvider.get(), advancedOrderStateProvider.get());
  }

  // Static entry point used by generated component code; it is equivalent to the constructor.
  public static BracketStartingOrderEntryView_Factory create(
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<LockButton> lockButtonProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<TwAmarginationDryRunManager> dryRunManagerProvider,
      Provider<AdvancedOrderState> advancedOrderStateProvider) {
    return new BracketStartingOrderEntryView_Factory(controllerProvider, managerProvider, orderEntryPricingStateProvider, lockButtonProvider, orderEntryControllerProvider, dryRunManagerProvider, advancedOrderStateProvider);
  }

  // Builds the view from already-resolved arguments, bypassing providers except for the lock
  // button. Argument order must match the view constructor exactly.
  public static BracketStartingOrderEntryView newInstance(BracketOrderEntryController controller,
      BracketOrderEntryManager manager, OrderEntryPricingState orderEntryPricingState,
      Provider<LockButton> lockButtonProvider, OrderEntryController orderEntryController,
      TwAmarginationDryRunManager dryRunManager, AdvancedOrderState advancedOrderState) {
    return new BracketStartingOrderEntryView(controller, manager, orderEntryPricingState, lockButtonProvider, orderEntryController, dryRunManager, advancedOrderState);
  }
}
