/*
 * Supplies BracketStartingPositionView instances for Dagger. get() resolves the controller and
 * manager providers on each call and passes them to newInstance, which calls the view constructor.
 * create only stores the two providers in a new factory.
 */
package tasty.desktop.trade.bracket;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketStartingPositionView_Factory implements Factory<BracketStartingPositionView> {
  private final Provider<BracketOrderEntryController> controllerProvider;

  private final Provider<BracketOrderEntryManager> managerProvider;

  public BracketStartingPositionView_Factory(Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider) {
    this.controllerProvider = controllerProvider;
    this.managerProvider = managerProvider;
  }

  /**
   * Each call yields a new view; whether views share a manager depends on the provider's scope.
   */
  @Override
  public BracketStartingPositionView get() {
    return newInstance(controllerProvider.get(), managerProvider.get());
  }

  public static BracketStartingPositionView_Factory create(
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider) {
    return new BracketStartingPositionView_Factory(controllerProvider, managerProvider);
  }

  /**
   * Builds a view from already-resolved values without touching the providers.
   */
  public static BracketStartingPositionView newInstance(BracketOrderEntryController controller,
      BracketOrderEntryManager manager) {
    return new BracketStartingPositionView(controller, manager);
  }
}
