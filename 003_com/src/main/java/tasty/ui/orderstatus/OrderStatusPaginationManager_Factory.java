/*
 * Builds OrderStatusPaginationManager instances for dependency injection. It holds one provider
 * per constructor argument and asks each for a value on every get, so every call returns a new
 * manager. The static create and newInstance methods let callers build the factory, or the manager
 * itself, without an instance of this class.
 */
package tasty.ui.orderstatus;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;
import com.cylania.util.DoughLoggerFactory;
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
public final class OrderStatusPaginationManager_Factory implements Factory<OrderStatusPaginationManager> {
  // One provider per constructor parameter, in the same order as the manager's constructor takes
  // them.
  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<OrderStatusService> orderStatusServiceProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  public OrderStatusPaginationManager_Factory(Provider<DoughLoggerFactory> doughLoggerFactoryProvider, Provider<RunLoop> runLoopProvider, Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider, Provider<OrderStatusService> orderStatusServiceProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider) {
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
    this.runLoopProvider = runLoopProvider;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    this.orderStatusServiceProvider = orderStatusServiceProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
  }

  // Every call constructs a new manager; any sharing of instances is left to whatever wraps this
  // factory.
  @Override
  public OrderStatusPaginationManager get() {
    return newInstance(doughLoggerFactoryProvider.get(), runLoopProvider.get(), orderStatusesManagerProvider.get(), orderStatusServiceProvider.get(), selectedAccountsManagerProvider.get());
  }

  // Equivalent to the constructor, offered as a static entry point.
  public static OrderStatusPaginationManager_Factory create(Provider<DoughLoggerFactory> doughLoggerFactoryProvider, Provider<RunLoop> runLoopProvider, Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider, Provider<OrderStatusService> orderStatusServiceProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider) {
    return new OrderStatusPaginationManager_Factory(doughLoggerFactoryProvider, runLoopProvider, orderStatusesManagerProvider, orderStatusServiceProvider, selectedAccountsManagerProvider);
  }

  // Builds a manager directly from ready values, without going through any provider.
  public static OrderStatusPaginationManager newInstance(DoughLoggerFactory doughLoggerFactory, RunLoop runLoop, UnderlyingOrderStatusesManager orderStatusesManager, OrderStatusService orderStatusService, SelectedAccountsManager selectedAccountsManager) {
    return new OrderStatusPaginationManager(doughLoggerFactory, runLoop, orderStatusesManager, orderStatusService, selectedAccountsManager);
  }
}
