package com.cylania.trade.service;

import com.cylania.trade.model.OrderType;

import java.util.Set;

/**
 * Describes what a broker accepts, so order entry can limit the order types it offers for each
 * kind of order.
 */
public interface BrokerDetails {
  /**
   * Broker name
   * @return value
   */
  public String getName();

  /**
   * Get the set of order types allowed on single-leg stock orders
   * @return value
   */
  public Set<OrderType> getSingleLegStockOrderTypes();

  /**
   * Get the set of order types allowed on single-leg option orders
   * @return value
   */
  public Set<OrderType> getSingleLegOptionOrderTypes();

  /**
   * Get the set of order types allowed on multi-leg option orders
   * @return value
   */
  public Set<OrderType> getMultiLegOrderTypes();
}
