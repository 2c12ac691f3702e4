/*
 * Dagger factory for BracketClosingOrderView: get pulls one controller and one manager from its
 * providers and passes them to the constructor through newInstance.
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
public final class BracketClosingOrderView_Factory implements Factory<BracketClosingOrderView> {
  private final Provider<BracketOrderEntryController> controllerProvider;

  private final Provider<BracketOrderEntryManager> managerProvider;

  public BracketClosingOrderView_Factory(Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider) {
    this.controllerProvider = controllerProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public BracketClosingOrderView get() {
    // Each call asks both providers again, so whether views share a controller or manager depends
    // on how those providers are scoped.
    return newInstance(controllerProvider.get(), managerProvider.get());
  }

  /**
   * Only stores the two providers; nothing is resolved until get is called.
   */
  public static BracketClosingOrderView_Factory create(
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<BracketOrderEntryManager> managerProvider) {
    return new BracketClosingOrderView_Factory(controllerProvider, managerProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view without going through
   * providers.
   */
  public static BracketClosingOrderView newInstance(BracketOrderEntryController controller,
      BracketOrderEntryManager manager) {
    return new BracketClosingOrderView(controller, manager);
  }
}
