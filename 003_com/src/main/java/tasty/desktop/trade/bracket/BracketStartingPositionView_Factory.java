/*
 * Dagger factory for BracketStartingPositionView, fed by one provider for the bracket order entry
 * controller and one for the manager. get() pulls a value from each provider and hands both to
 * newInstance, which calls the constructor directly. create() only wraps the two providers in a
 * new factory.
 */
package tasty.desktop.trade.bracket;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BracketStartingPositionView_Factory implements Factory<BracketStartingPositionView> {
  private final Provider<BracketOrderEntryController> controllerProvider;

  private final Provider<BracketOrderEntryManager> managerProvider;

  public BracketStartingPositionView_Factory(Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider) {
    this.controllerProvider = controllerProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public BracketStartingPositionView get() {
    // Both providers are asked again on every call, so whether the controller and manager are
    // shared across views depends on how those providers are bound.
    return newInstance(controllerProvider.get(), managerProvider.get());
  }

  public static BracketStartingPositionView_Factory create(
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider) {
    return new BracketStartingPositionView_Factory(controllerProvider, managerProvider);
  }

  public static BracketStartingPositionView newInstance(BracketOrderEntryController controller,
      BracketOrderEntryManager manager) {
    // Lets a caller that already holds both dependencies build the view without going through
    // providers.
    return new BracketStartingPositionView(controller, manager);
  }
}
