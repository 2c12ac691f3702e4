/*
 * Supplies ManageOrderStatusActionMenuFactory objects from five providers. create stores the
 * providers. get reads each one once per call, in constructor order, and passes the values to
 * newInstance, which calls the constructor. No instance is kept here, so every get() yields a new
 * menu factory over whatever the providers return.
 */
package tasty.ui.orderstatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.orderentry.complex.ComplexOrderManager;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManageOrderStatusActionMenuFactory_Factory implements Factory<ManageOrderStatusActionMenuFactory> {
  private final Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;

  private final Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider;

  private final Provider<ComplexOrderManager> complexOrderManagerProvider;

  private final Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider;

  // The wildcard type lets the provider of any ManageOrderStatusActionHandler implementation be
  // passed in. get() receives that subtype, and newInstance takes it as the interface.
  private final Provider<? extends ManageOrderStatusActionHandler> actionHandlerProvider;

  // The arguments are stored as given, and none is read until get() is called, so creating the
  // factory builds no dependency.
  public ManageOrderStatusActionMenuFactory_Factory(Provider<WarningCancelOrderService> warningCancelOrderServiceProvider, Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider, Provider<ComplexOrderManager> complexOrderManagerProvider, Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider, Provider<? extends ManageOrderStatusActionHandler> actionHandlerProvider) {
    this.warningCancelOrderServiceProvider = warningCancelOrderServiceProvider;
    this.complexOrderStatusManagerProvider = complexOrderStatusManagerProvider;
    this.complexOrderManagerProvider = complexOrderManagerProvider;
    this.conditionalOrderEntryManagerProvider = conditionalOrderEntryManagerProvider;
    this.actionHandlerProvider = actionHandlerProvider;
  }

  @Override
  public ManageOrderStatusActionMenuFactory get() {
    // The reading order follows the constructor: cancel service, complex order status manager,
    // complex order manager, conditional order entry manager, action handler.
    return newInstance(warningCancelOrderServiceProvider.get(), complexOrderStatusManagerProvider.get(), complexOrderManagerProvider.get(), conditionalOrderEntryManagerProvider.get(), actionHandlerProvider.get());
  }

  public static ManageOrderStatusActionMenuFactory_Factory create(Provider<WarningCancelOrderService> warningCancelOrderServiceProvider, Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider, Provider<ComplexOrderManager> complexOrderManagerProvider, Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider, Provider<? extends ManageOrderStatusActionHandler> actionHandlerProvider) {
    return new ManageOrderStatusActionMenuFactory_Factory(warningCancelOrderServiceProvider, complexOrderStatusManagerProvider, complexOrderManagerProvider, conditionalOrderEntryManagerProvider, actionHandlerProvider);
  }

  // Static, so code that already holds all five dependencies can build the menu factory without
  // providers.
  public static ManageOrderStatusActionMenuFactory newInstance(WarningCancelOrderService warningCancelOrderService, ComplexOrderStatusManager complexOrderStatusManager, ComplexOrderManager complexOrderManager, ConditionalOrderEntryManager conditionalOrderEntryManager, ManageOrderStatusActionHandler actionHandler) {
    return new ManageOrderStatusActionMenuFactory(warningCancelOrderService, complexOrderStatusManager, complexOrderManager, conditionalOrderEntryManager, actionHandler);
  }
}
