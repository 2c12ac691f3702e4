/*
 * Gives each underlying security a shared array of its working order statuses. The first get for a
 * security wraps the order-status manager's array in a working-status filter driven by the run
 * loop and caches it. Later calls return the cached filtered array, and entries stay in the map
 * for the life of the manager.
 */
package com.cylania.ui.manager;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Security;
import com.cylania.ui.model.OrderStatusStateFilter;
import com.cylania.util.ArrayProxy;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UnderlyingWorkingOrderStatusesManager {

  private final UnderlyingOrderStatusesManager orderStatusesManager;
  private final RunLoop runLoop;

  /**
   * Keyed by the security exactly as callers pass it; no futures translation is applied here.
   */
  private final Map<Security, OrderStatusStateFilter> underlyingMap = new HashMap<Security, OrderStatusStateFilter>();

  @Inject
  public UnderlyingWorkingOrderStatusesManager(UnderlyingOrderStatusesManager orderStatusesManager,
      RunLoop runLoop) {
    this.orderStatusesManager = orderStatusesManager;
    this.runLoop = runLoop;
  }

  public BouleArray<OrderStatus> get(Security underlyingSecurity) {
    OrderStatusStateFilter filter = underlyingMap.get(underlyingSecurity);
    // A cache hit returns the existing filtered array, so all callers observe the same instance.
    if (null != filter) {
      return filter.getFilteredOrderStatuses();
    }
    ArrayProxy<OrderStatus> orderStatuses = orderStatusesManager.get(underlyingSecurity);

    // The filter is bound to the run loop, then pointed at the source array before being cached.
    filter = OrderStatusStateFilter.workingOrderStatusesAdapterFactory(runLoop);
    filter.setSource(orderStatuses);
    underlyingMap.put(underlyingSecurity, filter);

    return filter.getFilteredOrderStatuses();
  }

}
