/*
 * Dagger-generated implementation of PositionTableRowManagerFactory. It passes the caller's group,
 * working orders and rowsChanged callback to PositionTableRowManager_Factory, which adds the
 * injected services.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.LoopRunnable;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionGroup;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

@DaggerGenerated
public final class PositionTableRowManagerFactory_Impl implements PositionTableRowManagerFactory {
  private final PositionTableRowManager_Factory delegateFactory;

  PositionTableRowManagerFactory_Impl(PositionTableRowManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PositionTableRowManager create(PositionGroup positionGroup, BouleArray<OrderStatus> workingOrderStatuses, LoopRunnable rowsChanged) {
    // Builds a new manager on each call; nothing here keeps it, so tearing it down is left to the
    // caller.
    return delegateFactory.get(positionGroup, workingOrderStatuses, rowsChanged);
  }

  /**
   * Wrapped in an InstanceFactory, so every injection of the factory interface shares this one
   * Impl instance.
   */
  public static Provider<PositionTableRowManagerFactory> create(PositionTableRowManager_Factory delegateFactory) {
    return InstanceFactory.create(new PositionTableRowManagerFactory_Impl(delegateFactory));
  }
}
