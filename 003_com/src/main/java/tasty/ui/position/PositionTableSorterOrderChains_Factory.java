/*
 * Lets Dagger build PositionTableSorterOrderChains. The factory keeps a Provider for the order
 * chains group manager, and each get asks it for a manager and passes that to newInstance, which
 * only calls the constructor. No sorter is cached, so every get returns a new one.
 */
package tasty.ui.position;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.orderchains.OrderChainsPositionGroupManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PositionTableSorterOrderChains_Factory implements Factory<PositionTableSorterOrderChains> {
  private final Provider<OrderChainsPositionGroupManager> orderChainsPositionGroupManagerProvider;

  public PositionTableSorterOrderChains_Factory(Provider<OrderChainsPositionGroupManager> orderChainsPositionGroupManagerProvider) {
    this.orderChainsPositionGroupManagerProvider = orderChainsPositionGroupManagerProvider;
  }

  @Override
  public PositionTableSorterOrderChains get() {
    return newInstance(orderChainsPositionGroupManagerProvider.get());
  }

  // create only stores the provider; no manager is fetched until get is called.
  public static PositionTableSorterOrderChains_Factory create(Provider<OrderChainsPositionGroupManager> orderChainsPositionGroupManagerProvider) {
    return new PositionTableSorterOrderChains_Factory(orderChainsPositionGroupManagerProvider);
  }

  public static PositionTableSorterOrderChains newInstance(OrderChainsPositionGroupManager orderChainsPositionGroupManager) {
    return new PositionTableSorterOrderChains(orderChainsPositionGroupManager);
  }
}
