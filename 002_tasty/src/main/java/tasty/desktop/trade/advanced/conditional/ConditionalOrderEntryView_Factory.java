/*
 * Dagger factory that builds a ConditionalOrderEntryView from eight providers. The constructor and
 * create only store the providers, and nothing is resolved until get(). get() pulls one instance
 * from seven of the providers and hands the confirmation container provider to the view
 * unresolved, so the view can request containers itself. get() delegates to newInstance, so
 * building with providers and building from ready values go through the same constructor call. The
 * class carries dagger.Reusable scope metadata but holds no cached instance: each get() call
 * constructs a new view, and any reuse is up to the caller.
 */
package tasty.desktop.trade.advanced.conditional;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ConditionalOrderEntryView_Factory implements Factory<ConditionalOrderEntryView> {
  /**
   * Providers are stored rather than their values, so every dependency is resolved at build time
   * inside get(), not when the factory is created.
   */
  private final Provider<ConditionalOrderEntryController> controllerProvider;

  private final Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider;

  private final Provider<ConditionalStartingOrderEntryView> startingOrderEntryViewProvider;

  private final Provider<ConditionalStartingPositionView> startingPositionViewProvider;

  private final Provider<ConditionalRulesAndConditionsView> rulesAndConditionsViewProvider;

  private final Provider<ConditionalClosingOrderView> closingOrderFieldsViewProvider;

  private final Provider<ConditionalConfirmationContainer> confirmationContainerProvider;

  private final Provider<AdvancedOrderState> advancedOrderStateProvider;

  public ConditionalOrderEntryView_Factory(Provider<ConditionalOrderEntryController> controllerProvider,
      Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider,
      Provider<ConditionalStartingOrderEntryView> startingOrderEntryViewProvider,
      Provider<ConditionalStartingPositionView> startingPositionViewProvider,
      Provider<ConditionalRulesAndConditionsView> rulesAndConditionsViewProvider,
      Provider<ConditionalClosingOrderView> closingOrderFieldsViewProvider,
      Provider<ConditionalConfirmationContainer> confirmationContainerProvider,
      Provider<AdvancedOrderState> advancedOrderStateProvider) {
    this.controllerProvider = controllerProvider;
    this.conditionalOrderEntryManagerProvider = conditionalOrderEntryManagerProvider;
    this.startingOrderEntryViewProvider = startingOrderEntryViewProvider;
    this.startingPositionViewProvider = startingPositionViewProvider;
    this.rulesAndConditionsViewProvider = rulesAndConditionsViewProvider;
    this.closingOrderFieldsViewProvider = closingOrderFieldsViewProvider;
    this.confirmationContainerProvider = confirmationContainerProvider;
    this.advancedOrderStateProvider = advancedOrderStateProvider;
  }

  @Override
  public ConditionalOrderEntryView get() {
    // Java evaluates the arguments left to right, so the controller is resolved first and the
    // advanced order state last. confirmationContainerProvider is not called here, so a container
    // exists only once the view asks for one.
    return newInstance(controllerProvider.get(), conditionalOrderEntryManagerProvider.get(), startingOrderEntryViewProvider.get(), startingPositionViewProvider.get(), rulesAndConditionsViewProvider.get(), closingOrderFieldsViewProvider.get(), confirmationContainerProvider, advancedOrderStateProvider.get());
  }

  /**
   * Equivalent to the constructor and resolves nothing, so a provider that would fail only fails
   * later, on get().
   */
  public static ConditionalOrderEntryView_Factory create(
      Provider<ConditionalOrderEntryController> controllerProvider,
      Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider,
      Provider<ConditionalStartingOrderEntryView> startingOrderEntryViewProvider,
      Provider<ConditionalStartingPositionView> startingPositionViewProvider,
      Provider<ConditionalRulesAndConditionsView> rulesAndConditionsViewProvider,
      Provider<ConditionalClosingOrderView> closingOrderFieldsViewProvider,
      Provider<ConditionalConfirmationContainer> confirmationContainerProvider,
      Provider<AdvancedOrderState> advancedOrderStateProvider) {
    return new ConditionalOrderEntryView_Factory(controllerProvider, conditionalOrderEntryManagerProvider, startingOrderEntryViewProvider, startingPositionViewProvider, rulesAndConditionsViewProvider, closingOrderFieldsViewProvider, confirmationContainerProvider, advancedOrderStateProvider);
  }

  /**
   * Argument order mirrors get() and the constructor call below, and the seventh argument stays a
   * Provider rather than a resolved container.
   */
  public static ConditionalOrderEntryView newInstance(ConditionalOrderEntryController controller,
      ConditionalOrderEntryManager conditionalOrderEntryManager,
      ConditionalStartingOrderEntryView startingOrderEntryView,
      ConditionalStartingPositionView startingPositionView,
      ConditionalRulesAndConditionsView rulesAndConditionsView,
      ConditionalClosingOrderView closingOrderFieldsView,
      Provider<ConditionalConfirmationContainer> confirmationContainerProvider,
      AdvancedOrderState advancedOrderState) {
    return new ConditionalOrderEntryView(controller, conditionalOrderEntryManager, startingOrderEntryView, startingPositionView, rulesAndConditionsView, closingOrderFieldsView, confirmationContainerProvider, advancedOrderState);
  }
}
