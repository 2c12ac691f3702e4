/*
 * A Dagger factory for BracketOrderEntryView under the Reusable scope, holding one provider for
 * each constructor argument. get() resolves five of the providers and passes them, along with the
 * confirmation container provider itself, to newInstance. Passing that provider unresolved lets
 * the view request new confirmation containers later. create builds the factory from providers,
 * and newInstance calls the constructor directly.
 */
package tasty.desktop.trade.advanced.bracket;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class BracketOrderEntryView_Factory implements Factory<BracketOrderEntryView> {
  /**
   * Each field holds the provider for the constructor argument of the same meaning, assigned once
   * in the constructor.
   */
  private final Provider<BracketOrderEntryController> controllerProvider;

  private final Provider<BracketOrderEntryManager> managerProvider;

  private final Provider<BracketConfirmationContainer> confirmationProvider;

  private final Provider<BracketStartingOrderEntryView> startingOrderEntryViewProvider;

  private final Provider<BracketStartingPositionView> startingPositionViewProvider;

  private final Provider<AdvancedOrderState> advancedOrderStateProvider;

  public BracketOrderEntryView_Factory(Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider,
      Provider<BracketConfirmationContainer> confirmationProvider,
      Provider<BracketStartingOrderEntryView> startingOrderEntryViewProvider,
      Provider<BracketStartingPositionView> startingPositionViewProvider,
      Provider<AdvancedOrderState> advancedOrderStateProvider) {
    this.controllerProvider = controllerProvider;
    this.managerProvider = managerProvider;
    this.confirmationProvider = confirmationProvider;
    this.startingOrderEntryViewProvider = startingOrderEntryViewProvider;
    this.startingPositionViewProvider = startingPositionViewProvider;
    this.advancedOrderStateProvider = advancedOrderStateProvider;
  }

  /**
   * Each call asks the providers for their values again; whether these values are shared or new
   * depends on how each provider is bound.
   */
  @Override
  public BracketOrderEntryView get() {
    // The confirmation provider is passed as is rather than resolved, because the view calls get()
    // on it each time it shows a confirmation.
    return newInstance(controllerProvider.get(), managerProvider.get(), confirmationProvider, startingOrderEntryViewProvider.get(), startingPositionViewProvider.get(), advancedOrderStateProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory.
   */
  public static BracketOrderEntryView_Factory create(
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider,
      Provider<BracketConfirmationContainer> confirmationProvider,
      Provider<BracketStartingOrderEntryView> startingOrderEntryViewProvider,
      Provider<BracketStartingPositionView> startingPositionViewProvider,
      Provider<AdvancedOrderState> advancedOrderStateProvider) {
    return new BracketOrderEntryView_Factory(controllerProvider, managerProvider, confirmationProvider, startingOrderEntryViewProvider, startingPositionViewProvider, advancedOrderStateProvider);
  }

  /**
   * Builds the view from values already resolved, bypassing the providers.
   */
  public static BracketOrderEntryView newInstance(BracketOrderEntryController controller,
      BracketOrderEntryManager manager,
      Provider<BracketConfirmationContainer> confirmationProvider,
      BracketStartingOrderEntryView startingOrderEntryView,
      BracketStartingPositionView startingPositionView, AdvancedOrderState advancedOrderState) {
    return new BracketOrderEntryView(controller, manager, confirmationProvider, startingOrderEntryView, startingPositionView, advancedOrderState);
  }
}
