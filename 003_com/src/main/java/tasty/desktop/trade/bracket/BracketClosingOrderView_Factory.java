/*
 * Builds BracketClosingOrderView objects for Dagger: get() pulls a controller and a manager from
 * the two providers stored at construction and passes them to newInstance, which calls the view
 * constructor.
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
public final class BracketClosingOrderView_Factory implements Factory<BracketClosingOrderView> {
  // Supplies the controller; it is read again on every get() call and is not cached in this
  // factory.
  private final Provider<BracketOrderEntryController> controllerProvider;

  private final Provider<BracketOrderEntryManager> managerProvider;

  public BracketClosingOrderView_Factory(Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider) {
    this.controllerProvider = controllerProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public BracketClosingOrderView get() {
    // Each call resolves both providers and constructs a new view, so two calls yield two distinct
    // view objects.
    return newInstance(controllerProvider.get(), managerProvider.get());
  }

  public static BracketClosingOrderView_Factory create(
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider) {
    return new BracketClosingOrderView_Factory(controllerProvider, managerProvider);
  }

  // Lets code outside Dagger build the view from dependencies it has already resolved, without
  // going through the providers.
  public static BracketClosingOrderView newInstance(BracketOrderEntryController controller,
      BracketOrderEntryManager manager) {
    return new BracketClosingOrderView(controller, manager);
  }
}
