/*
 * Dagger factory that builds a BracketStartingPositionView from a controller provider and a
 * manager provider, making a new view on every get().
 */
package tasty.desktop.trade.advanced.bracket;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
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
    // Both providers are resolved again on each call, and the result is not cached.
    return newInstance(controllerProvider.get(), managerProvider.get());
  }

  public static BracketStartingPositionView_Factory create(
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider) {
    return new BracketStartingPositionView_Factory(controllerProvider, managerProvider);
  }

  // Direct construction for callers that already hold a controller and a manager; it skips the
  // providers.
  public static BracketStartingPositionView newInstance(BracketOrderEntryController controller,
      BracketOrderEntryManager manager) {
    return new BracketStartingPositionView(controller, manager);
  }
}
