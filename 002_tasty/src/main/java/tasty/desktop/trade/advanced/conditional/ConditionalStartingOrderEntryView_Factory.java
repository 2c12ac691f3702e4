/*
 * Dagger factory for ConditionalStartingOrderEntryView with no scope in its metadata, so each
 * get() builds a new view. It resolves the controller, manager and advanced order state, then
 * passes the input fields provider through unresolved. The view's constructor calls that provider
 * once to create its own input fields. create only wraps the four providers, and newInstance is
 * the plain constructor call that get() uses.
 */
package tasty.desktop.trade.advanced.conditional;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConditionalStartingOrderEntryView_Factory implements Factory<ConditionalStartingOrderEntryView> {
  private final Provider<ConditionalOrderEntryController> controllerProvider;

  private final Provider<ConditionalOrderEntryManager> managerProvider;

  private final Provider<AdvancedOrderState> advancedOrderStateProvider;

  private final Provider<ConditionalOrderEntryInputFields> conditionalOrderEntryInputFieldsProvider;

  public ConditionalStartingOrderEntryView_Factory(
      Provider<ConditionalOrderEntryController> controllerProvider,
      Provider<ConditionalOrderEntryManager> managerProvider,
      Provider<AdvancedOrderState> advancedOrderStateProvider,
      Provider<ConditionalOrderEntryInputFields> conditionalOrderEntryInputFieldsProvider) {
    this.controllerProvider = controllerProvider;
    this.managerProvider = managerProvider;
    this.advancedOrderStateProvider = advancedOrderStateProvider;
    this.conditionalOrderEntryInputFieldsProvider = conditionalOrderEntryInputFieldsProvider;
  }

  @Override
  public ConditionalStartingOrderEntryView get() {
    // Left-to-right evaluation resolves the controller, then the manager, then the advanced order
    // state before the view constructor runs. A failing provider therefore stops the build before
    // any view exists.
    return newInstance(controllerProvider.get(), managerProvider.get(), advancedOrderStateProvider.get(), conditionalOrderEntryInputFieldsProvider);
  }

  public static ConditionalStartingOrderEntryView_Factory create(
      Provider<ConditionalOrderEntryController> controllerProvider,
      Provider<ConditionalOrderEntryManager> managerProvider,
      Provider<AdvancedOrderState> advancedOrderStateProvider,
      Provider<ConditionalOrderEntryInputFields> conditionalOrderEntryInputFieldsProvider) {
    return new ConditionalStartingOrderEntryView_Factory(controllerProvider, managerProvider, advancedOrderStateProvider, conditionalOrderEntryInputFieldsProvider);
  }

  /**
   * Takes three ready values and one provider in the same order as the view's constructor, for use
   * where the dependencies already exist.
   */
  public static ConditionalStartingOrderEntryView newInstance(
      ConditionalOrderEntryController controller, ConditionalOrderEntryManager manager,
      AdvancedOrderState advancedOrderState,
      Provider<ConditionalOrderEntryInputFields> conditionalOrderEntryInputFieldsProvider) {
    return new ConditionalStartingOrderEntryView(controller, manager, advancedOrderState, conditionalOrderEntryInputFieldsProvider);
  }
}
