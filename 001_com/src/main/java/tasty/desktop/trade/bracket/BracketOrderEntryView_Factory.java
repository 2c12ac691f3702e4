/*
 * Builds BracketOrderEntryView instances for the dependency-injection graph from five providers.
 * get resolves the controller, the manager and both starting views at call time. It passes the
 * confirmation provider through unresolved, so the view obtains containers itself when it enters
 * confirm mode. create wraps a set of providers in a factory, and newInstance calls the
 * constructor with values that are already resolved.
 */
package tasty.desktop.trade.bracket;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketOrderEntryView_Factory implements Factory<BracketOrderEntryView> {
  private final Provider<BracketOrderEntryController> controllerProvider;

  private final Provider<BracketOrderEntryManager> managerProvider;

  /**
   * Never resolved in this class; it is handed to the view as a provider.
   */
  private final Provider<BracketConfirmationContainer> confirmationProvider;

  private final Provider<BracketStartingOrderEntryView> startingOrderEntryViewProvider;

  private final Provider<BracketStartingPositionView> startingPositionViewProvider;

  public BracketOrderEntryView_Factory(Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider,
      Provider<BracketConfirmationContainer> confirmationProvider,
      Provider<BracketStartingOrderEntryView> startingOrderEntryViewProvider,
      Provider<BracketStartingPositionView> startingPositionViewProvider) {
    this.controllerProvider = controllerProvider;
    this.managerProvider = managerProvider;
    this.confirmationProvider = confirmationProvider;
    this.startingOrderEntryViewProvider = startingOrderEntryViewProvider;
    this.startingPositionViewProvider = startingPositionViewProvider;
  }

  @Override
  public BracketOrderEntryView get() {
    // This method keeps no instance, so each call constructs a new view with freshly resolved
    // dependencies.
    return newInstance(controllerProvider.get(), managerProvider.get(), confirmationProvider, startingOrderEntryViewProvider.get(), startingPositionViewProvider.get());
  }

  public static BracketOrderEntryView_Factory create(
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider,
      Provider<BracketConfirmationContainer> confirmationProvider,
      Provider<BracketStartingOrderEntryView> startingOrderEntryViewProvider,
      Provider<BracketStartingPositionView> startingPositionViewProvider) {
    return new BracketOrderEntryView_Factory(controllerProvider, managerProvider, confirmationProvider, startingOrderEntryViewProvider, startingPositionViewProvider);
  }

  /**
   * Argument order matches the view constructor; a change to that constructor needs the same
   * change here and in get.
   */
  public static BracketOrderEntryView newInstance(
      BracketOrderEntryController controller, BracketOrderEntryManager manager,
      Provider<BracketConfirmationContainer> confirmationContainerProvider,
      BracketStartingOrderEntryView startingOrderEntryView,
      BracketStartingPositionView startingPositionView) {
    return new BracketOrderEntryView(controller, manager, confirmationContainerProvider, startingOrderEntryView, startingPositionView);
  }
}
