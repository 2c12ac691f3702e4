package tasty.ui.orderstatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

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

  private final Provider<ManageOrderStatusActionHandler> actionHandlerProvider;

  public ManageOrderStatusActionMenuFactory_Factory(Provider<WarningCancelOrderService> warningCancelOrderServiceProvider, Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider, Provider<ManageOrderStatusActionHandler> actionHandlerProvider) {
    this.warningCancelOrderServiceProvider = warningCancelOrderServiceProvider;
    this.complexOrderStatusManagerProvider = complexOrderStatusManagerProvider;
    this.actionHandlerProvider = actionHandlerProvider;
  }

  @Override
  public ManageOrderStatusActionMenuFactory get() {
    return newInstance(warningCancelOrderServiceProvider.get(), complexOrderStatusManagerProvider.get(), actionHandlerProvider.get());
  }

  public static ManageOrderStatusActionMenuFactory_Factory create(Provider<WarningCancelOrderService> warningCancelOrderServiceProvider, Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider, Provider<ManageOrderStatusActionHandler> actionHandlerProvider) {
    return new ManageOrderStatusActionMenuFactory_Factory(warningCancelOrderServiceProvider, complexOrderStatusManagerProvider, actionHandlerProvider);
  }

  public static ManageOrderStatusActionMenuFactory newInstance(WarningCancelOrderService warningCancelOrderService, ComplexOrderStatusManager complexOrderStatusManager, ManageOrderStatusActionHandler actionHandler) {
    return new ManageOrderStatusActionMenuFactory(warningCancelOrderService, complexOrderStatusManager, actionHandler);
  }
}
