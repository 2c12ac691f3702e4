/*
 * Dagger factory that builds ConditionalStartingPositionView from a controller provider and a
 * manager provider. get() pulls one value from each provider and hands them to newInstance, which
 * calls the injected constructor directly.
 */
package tasty.desktop.trade.advanced.conditional;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConditionalStartingPositionView_Factory implements Factory<ConditionalStartingPositionView> {
  private final Provider<ConditionalOrderEntryController> controllerProvider;

  private final Provider<ConditionalOrderEntryManager> managerProvider;

  public ConditionalStartingPositionView_Factory(Provider<ConditionalOrderEntryController> controllerProvider,
      Provider<ConditionalOrderEntryManager> managerProvider) {
    this.controllerProvider = controllerProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public ConditionalStartingPositionView get() {
    // Both providers are queried on every call and a new view is built each time; the factory
    // keeps no instance.
    return newInstance(controllerProvider.get(), managerProvider.get());
  }

  public static ConditionalStartingPositionView_Factory create(
      Provider<ConditionalOrderEntryController> controllerProvider,
      Provider<ConditionalOrderEntryManager> managerProvider) {
    return new ConditionalStartingPositionView_Factory(controllerProvider, managerProvider);
  }

  /**
   * Builds the view straight from ready arguments, without going through the providers.
   */
  public static ConditionalStartingPositionView newInstance(
      ConditionalOrderEntryController controller, ConditionalOrderEntryManager manager) {
    return new ConditionalStartingPositionView(controller, manager);
  }
}
